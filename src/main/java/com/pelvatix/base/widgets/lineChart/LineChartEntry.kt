/*
 * Plain mutable holder of one point; the number defaults to 0 and the texts to empty strings.
 */
package com.pelvatix.base.widgets.lineChart

/**
 * One point of a line chart: its value, the date as the server gave it (originDate), its short
 * date text (date) and its detail text (displayDate).
 */
class LineChartEntry {
    var value = 0f
    var date = ""
    var originDate = ""
    var displayDate = ""
}
