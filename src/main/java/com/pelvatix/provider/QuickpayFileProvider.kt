package com.pelvatix.provider

import android.support.v4.content.FileProvider

/**
 * The FileProvider of the "com.pelvatix.quickpay.fileprovider" authority (the web pages' camera
 * photos): a second provider entry needs a class of its own.
 */
class QuickpayFileProvider : FileProvider()
