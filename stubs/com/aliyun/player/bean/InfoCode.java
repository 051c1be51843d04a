// Stand-in for the Aliyun player info codes (not served): the play position report.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
