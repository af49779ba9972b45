/*
 * Empty model delegate; this screen makes no requests.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import com.weldatra.mvp.model.IModelDelegate;

public class CertificationEVPIShowModel implements IModelDelegate {
}
