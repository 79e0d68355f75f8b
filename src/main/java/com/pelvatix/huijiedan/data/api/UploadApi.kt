package com.pelvatix.huijiedan.data.api

/**
 * description 上传相关
 */
interface UploadApi {

}
