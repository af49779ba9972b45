/*
 * Model for the organization screen; it holds no state.
 */
package com.weldatra.qhkdbox.app.orgnization;

import com.weldatra.mvp.model.IModelDelegate;

public class OrgnizationModel implements IModelDelegate {

    public OrgnizationModel() {
    }

}
