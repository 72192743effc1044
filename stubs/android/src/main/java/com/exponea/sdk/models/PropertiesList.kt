package com.exponea.sdk.models

/**
 * Stand-in for the Exponea SDK's event properties (see com.exponea.sdk.Exponea).
 */
class PropertiesList(val properties: HashMap<String, Any>)
