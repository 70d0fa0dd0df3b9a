// Stand-in for Moloco (com.moloco.sdk:moloco-sdk): only the members this app calls; builds the ad and error infos.
@file:JvmName("AdInfoFactory")

package com.moloco.sdk.publisher

fun createAdInfo(adUnitId: String): MolocoAd = MolocoAd(adUnitId)

fun createAdErrorInfo(adUnitId: String, errorType: MolocoAdError.ErrorType): MolocoAdError =
    MolocoAdError(adUnitId, errorType)
