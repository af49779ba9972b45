/*
 * Empty model for the rule screen, which sends no requests.
 */
package com.weldatra.qhkdbox.app.emergency;

import com.weldatra.mvp.model.IModelDelegate;

public class EmergencyRuleModel implements IModelDelegate {

}
