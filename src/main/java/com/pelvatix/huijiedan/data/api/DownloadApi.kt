package com.pelvatix.huijiedan.data.api

import g.d0
import io.reactivex.Observable
import j.s.e_2
import j.s.u
import j.s.v

interface DownloadApi {
    @e_2
    @u
    fun getNewApk(
            @v url: String
    ): Observable<d0>
}
