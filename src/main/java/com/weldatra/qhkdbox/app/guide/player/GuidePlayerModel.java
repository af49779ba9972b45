/*
 * The player screen has no model data; this only satisfies MVPRouter.
 */
package com.weldatra.qhkdbox.app.guide.player;

import com.weldatra.mvp.model.IModelDelegate;

public class GuidePlayerModel implements IModelDelegate{
}
