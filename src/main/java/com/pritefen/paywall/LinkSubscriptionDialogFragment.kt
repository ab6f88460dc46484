/*
 * Builds an alert dialog that explains how to link a subscription. Dutch HTML is assembled from
 * string fragments, rendered into the layout's TextView, and followed by a customer-service
 * sentence. The phone number in that sentence is a clickable span that opens the dialer with the
 * number filled in.
 */
package com.pritefen.paywall

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import be.pellatix.android.news.mobile7sur7.R

class LinkSubscriptionDialogFragment : DialogFragment() {

    /**
     * Starts the dialer only if the package manager resolves an activity for the intent. If the
     * fragment has no activity, nothing happens.
     */
    fun dialNumber(phone: String) {
        val dialIntent = Intent(Intent.ACTION_DIAL)
        val dialData = "tel:$phone"
        dialIntent.data = Uri.parse(dialData)
        activity?.packageManager?.let {
            dialIntent.resolveActivity(it)?.let { startActivity(dialIntent) }
        }
    }

    @Suppress("DEPRECATION")
    fun htmlToSpanned(source: String): Spanned {
        // From API 24 the mode-taking overload is used; the LEGACY mode keeps the older block
        // spacing, and the deprecation warning is suppressed for the pre-24 branch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(source)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(context)

        // Inflated with a null root because the AlertDialog supplies the parent through setView.
        val view = inflater.inflate(R.layout.link_subscription, null)

        val headerTextHeight = """<h1>Abonnement koppelen</h1>"""
        val mainTextFrom = """ We helpen je graag met het koppelen van je abonnement aan je account."""
        val questionTextSub = """<h3> Heb je een abonnement op """
        val questionTextTo = """?</h3>"""
        val linkToSiteFrom = """ Via <a href="""
        val linkToSiteTo = """>onze website</a> kan je jouw abonneenummer koppelen aan je profiel."""
        val subMainFrom = """ Je vindt je abonneenummer in de brieven of e-mails die je krijgt van """
        val subMainTo = """ over je abonnement.<p>"""

        // The fragments are joined in reading order: header, intro, question, website link, then
        // where to find the subscriber number.
        val bodyHtml: String =
            headerTextHeight +
            mainTextFrom + questionTextSub +
            "ExampleNews" + questionTextTo +
            linkToSiteFrom + "" + linkToSiteTo +
            subMainFrom + "ExampleNews" +
            subMainTo

        val textHtml: TextView = ViewCompat.requireViewById(view, R.id.textDescription)
        textHtml.text = htmlToSpanned(bodyHtml)
        // Needed so taps on the HTML anchors and the phone span reach their handlers; without it
        // the text is inert.
        textHtml.movementMethod = LinkMovementMethod.getInstance()

        val fullPhoneNumberInspenderen = "Hulp nodig? Onze klantenservice helpt je graag verder via " +
            "0123.456.789" + " en is bereikbaar op werkdagen van 08:00 tot 18:00 en op zaterdag van 08:00 tot 13:00."

        val spannable: Spannable = SpannableStringBuilder(fullPhoneNumberInspenderen)
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dialNumber("0123.456.789")
                }
            },
            fullPhoneNumberInspenderen.indexOf("0123.456.789"),
            fullPhoneNumberInspenderen.indexOf("0123.456.789") + "0123.456.789".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Appending the Spannable keeps its span, and the sentence follows the HTML text with no
        // added separator.
        textHtml.append(spannable)

        builder.setView(view)
        // The null listener means OK only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null)

        return builder.create()
    }
}
