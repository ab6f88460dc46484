package address

/**
 * Where the device is: the place that the geocoder found for a location fix (postal code cut to
 * four characters) and the fix's coordinates.
 */
data class Address2(
    val locality: String,
    val postalCode: String,
    val countryCode: String,
    val latitude: Double,
    val longitude: Double,
)
