package com.brilavio.driverschool.http;

/**
 * 订单管理 工具
 */
public class OrderManager {
}
