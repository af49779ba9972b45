/*
 * Empty model for the menu screen, holding no data or behavior.
 */
package com.weldatra.qhkdbox.app.main.menu;

import com.weldatra.mvp.model.IModelDelegate;

public class MainMenuModel implements IModelDelegate {
}
