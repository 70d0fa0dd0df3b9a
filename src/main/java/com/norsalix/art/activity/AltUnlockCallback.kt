package com.norsalix.art.activity

/** Unlock of a user-made picture after its enter ad was already shown. */
class AltUnlockCallback : DefaultUnlockCallback("RecommendList_Ugc_Unlock_AdShown")
