/*
 * Converts a crash report to and from a JSON object through Moshi. Reading walks the object's
 * names and hands each of the four known fields to a nested adapter fetched once at construction;
 * any other name is skipped. Writing emits the same four fields in a fixed order. A JSON null for
 * a known field, or a field that never appears, makes reading throw, so only a complete report is
 * ever built.
 */
package tv.melsadex.sdk.utils.reporter.core.data.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import util.Util

import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport.Application
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport.Crash
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport.Device
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport.Session

internal class MelsadexCrashReportJsonAdapter(moshi: Moshi) : JsonAdapter<MelsadexCrashReport>() {
    /**
     * Indexes 0 to 3 follow this order and must match the branches in fromJson; reordering either
     * side would route values to the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "device",
            "application",
            "session",
            "crash"
    )

    /**
     * Each nested adapter is looked up once, with no qualifier annotations, and reused for every
     * read and write.
     */
    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java,
            emptySet(), "device")

    private val applicationAdapter: JsonAdapter<Application> = moshi.adapter(Application::class.java,
            emptySet(), "application")

    private val sessionAdapter: JsonAdapter<Session> = moshi.adapter(Session::class.java,
            emptySet(), "session")

    private val crashAdapter: JsonAdapter<Crash> = moshi.adapter(Crash::class.java,
            emptySet(), "crash")

    override fun toString(): String = "GeneratedJsonAdapter(MelsadexCrashReport)"

    override fun fromJson(reader: JsonReader): MelsadexCrashReport {
        reader.beginObject()

        var device: Device? = null
        var application: Application? = null
        var session: Session? = null
        var crash: Crash? = null
        while (reader.hasNext()) {
            // A name outside the options yields -1; for example "extra" is skipped along with its
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                }

                1 -> {
                    application = applicationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("application", "application", reader)
                }

                2 -> {
                    session = sessionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("session",
                            "session", reader)
                }
                3 -> {
                    crash = crashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crash", "crash", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Fields may arrive in any order, and a repeated name keeps its last value.
        reader.endObject()
        // A field that was never seen throws here, only after the whole object has been consumed.
        return MelsadexCrashReport(
                device = device ?: throw Util.missingProperty("device", "device", reader),
                application = application ?: throw Util.missingProperty("application", "application", reader),
                session = session ?: throw Util.missingProperty("session", "session", reader),
                crash = crash ?: throw Util.missingProperty("crash", "crash", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MelsadexCrashReport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has all four keys in this order, whatever order the input had.
        writer.beginObject()
        writer.name("device")
        deviceAdapter.toJson(writer, value_.device)
        writer.name("application")
        applicationAdapter.toJson(writer, value_.application)
        writer.name("session")
        sessionAdapter.toJson(writer, value_.session)
        writer.name("crash")
        crashAdapter.toJson(writer, value_.crash)
        writer.endObject()
    }
}
