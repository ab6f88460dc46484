/*
 * Holds the ad-targeting values (two segment strings, an advertising id and a DMP id), any of
 * which may be null. Equality and hashing cover all four fields, so two instances built from the
 * same profile compare equal.
 */
package app.mibevan

class AdProperties(
    val cxsenseSeg: String?,
    val cxsenseSegM: String?,
    val advertisingId: String?,
    val dmpId: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdProperties) return false

        if (cxsenseSeg != other.cxsenseSeg) return false
        if (cxsenseSegM != other.cxsenseSegM) return false
        if (advertisingId != other.advertisingId) return false
        return dmpId == other.dmpId
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 and each step multiplies by 31, so equal instances always give
        // equal hashes.
        var result = cxsenseSeg?.hashCode() ?: 0
        result = 31 * result + (cxsenseSegM?.hashCode() ?: 0)
        result = 31 * result + (advertisingId?.hashCode() ?: 0)
        result = 31 * result + (dmpId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MCDPGAdProperties(cxsenseSeg=$cxsenseSeg, cxsenseSegM=$cxsenseSegM, advertisingId=$advertisingId, dmpId=$dmpId)"
    }
}
