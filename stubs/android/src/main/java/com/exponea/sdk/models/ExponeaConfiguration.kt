package com.exponea.sdk.models

/**
 * Stand-in for the Exponea SDK's configuration (see com.exponea.sdk.Exponea): the settings the app
 * sets before Exponea.init.
 */
class ExponeaConfiguration {
    var authorization: String? = null
    var projectToken: String = ""
    var baseURL: String = ""
    var defaultProperties: HashMap<String, Any> = hashMapOf()
    var sessionTimeout: Double = 0.0
}
