package com.pelvatix.huijiedan.data.api

/**
 * 应用相关Api
 *
 */
interface AppApi {

}
