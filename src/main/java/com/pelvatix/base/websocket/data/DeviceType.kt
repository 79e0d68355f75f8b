/*
 * Lists the supported device kinds, and each one carries a string value through HasValue.
 */
package com.pelvatix.base.websocket.data

// 添加新的设备时, 果然必须动这里的代码. 请尽量少添加类型, 选最接近的.
enum class DeviceType(override val value: String) : HasValue<String> {
  LIANDI("liandi"),
  WANGPOS("wangpos"),
  OTHER("OTHER"),
  LIANDI_A8("liandi_a8"),
  SUNMI_P1_4G("sunmi_p1_4g")
}
