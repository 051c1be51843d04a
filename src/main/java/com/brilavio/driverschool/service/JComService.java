/*
 * Declares the JPush common service with no behavior beyond the SDK base class.
 */
package com.brilavio.driverschool.service;

import cn.jpush.android.service.JCommonService;

public class JComService extends JCommonService {
}
