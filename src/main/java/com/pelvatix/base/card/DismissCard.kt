package com.pelvatix.base.card

/**
 * Its one caller builds it with ItemCard's arguments (logo resource, divider height in dp, arrow)
 * and drops it, so it is an ItemCard under this name.
 */
typealias DismissCard = ItemCard
