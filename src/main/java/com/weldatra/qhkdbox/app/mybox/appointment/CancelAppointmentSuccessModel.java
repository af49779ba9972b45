package com.weldatra.qhkdbox.app.mybox.appointment;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * 类描述---取消预约成功
 */

public class CancelAppointmentSuccessModel implements IModelDelegate {

}
