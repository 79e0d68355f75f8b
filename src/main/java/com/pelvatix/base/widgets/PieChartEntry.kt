/*
 * Abstract holder of one slice's four properties; subclasses supply the storage.
 */
package com.pelvatix.base.widgets

/**
 * One slice of a pie chart: its value, colour, label (name) and sub-label (ratio, e.g. "12单").
 */
abstract class PieChartEntry {
    abstract var value: Int
    abstract var color: Int
    abstract var name: String
    abstract var ratio: String
}
