package com.weldatra.qhkdbox.app.settings.about;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * 关于 model
 * <p>
 */

public class AboutModel implements IModelDelegate {
}
