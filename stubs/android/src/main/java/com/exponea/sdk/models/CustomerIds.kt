package com.exponea.sdk.models

/**
 * Stand-in for the Exponea SDK's customer ids (see com.exponea.sdk.Exponea).
 */
class CustomerIds(val externalIds: HashMap<String, String?> = hashMapOf())
