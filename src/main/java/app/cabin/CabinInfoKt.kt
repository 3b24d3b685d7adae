package app.cabin

import app.localization.LocalizationCache
import app.trip2.AppInfo
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocalizedDateFormatter
import java.util.Date

/**
 * FN to build custom cabin info
 */
fun buildCabinTierInfo(
    ffTier: String?,
    cabinClass: String?,
    tierLevel: String?,
    cabinName: String?,
    priorityMark: String?,
    seatInfo: String?,
    upgradeInfo: String?,
    tierCode: String?,
    interiorInfo: String?,
): String {
    val sb_tier = StringBuilder()
    val tierLabel =
        LocalizationCache.getInstance().getLabel("displayFFTierMBP")
    val cabinLabel =
        LocalizationCache.getInstance().getLabel("showCabinClassMBP")
    var cabinLabelSwap = false
    var updateCabinClassLabel = ""

    // Invert the labels if the first part of the expression is "swap"
    if (cabinLabel.isNotEmpty())
        // The match ignores case and needs the text before the first colon to be exactly swap, so
        // a label that is just swap also counts.
        cabinLabelSwap = cabinLabel.split(":").first().equals("swap", true)
    // Fetching ClassLabel value if cabinlabel expression starts with swap
    if (cabinLabelSwap)
        // drop(5) removes the four prefix letters and the separator after them, so swap:A D
        // becomes A D.
        updateCabinClassLabel = cabinLabel.drop(5) else updateCabinClassLabel = cabinLabel

    // tierEmpty is true when ffTier, cabinClass and interiorInfo are all null or empty, and it
    // decides whether the cabin-class label is used. clsEmpty covers the other six values and
    // decides whether the tier label is used.
    val tierEmpty = ffTier.isNullOrEmpty() && cabinClass.isNullOrEmpty() && interiorInfo.isNullOrEmpty()
    val clsEmpty = tierLevel.isNullOrEmpty() && cabinName.isNullOrEmpty() && priorityMark.isNullOrEmpty()
            && upgradeInfo.isNullOrEmpty() && seatInfo.isNullOrEmpty() && tierCode.isNullOrEmpty()

    // Letters A to I in the label expression are replaced by the matching values, other characters are kept
    when {
        cabinLabelSwap -> {
            val cabinStrBuilder = joinCabinInfo(
                tierLabel, clsEmpty,
                updateCabinClassLabel,
                tierEmpty
            )
            val cabinStr: String = cabinStrBuilder.toString()
            // Every character of the joined template is scanned, including the separator. For
            // example, template A | B with cabinClass Business and ffTier Gold gives Business |
            // Gold, while an empty ffTier gives Business | with a trailing space.
            for (cabininfo in cabinStr.indices) {

                when (cabinStr[cabininfo].uppercaseChar()) {

                    'A' -> if (cabinClass?.isNotEmpty() == true) sb_tier.append(cabinClass)

                    'B' -> if (ffTier?.isNotEmpty() == true) sb_tier.append(ffTier)

                    'C' -> if (cabinName?.isNotEmpty() == true) sb_tier.append(cabinName)

                    'D' -> if (seatInfo?.isNotEmpty() == true) sb_tier.append(seatInfo)

                    'E' -> if (tierCode?.isNotEmpty() == true) sb_tier.append(tierCode)

                    'F' -> if (tierLevel?.isNotEmpty() == true) sb_tier.append(tierLevel)

                    'G' -> if (priorityMark?.isNotEmpty() == true) sb_tier.append("*" + priorityMark + " ")

                    'H' -> if (upgradeInfo?.isNotEmpty() == true) sb_tier.append(upgradeInfo)

                    'I' -> if (interiorInfo?.isNotEmpty() == true) sb_tier.append(interiorInfo)

                    else -> sb_tier.append(cabinStr[cabininfo])
                }
            }
        }
        else -> {

            val cabinStrBuilder = joinCabinInfo(
                updateCabinClassLabel,
                tierEmpty,
                tierLabel,
                clsEmpty
            )
            val cabinStr: String = cabinStrBuilder.toString()
            for (cabininfo in cabinStr.indices) {
                when (cabinStr[cabininfo].uppercaseChar()) {

                    'A' -> if (cabinClass?.isNotEmpty() == true) sb_tier.append(cabinClass)

                    'B' -> if (ffTier?.isNotEmpty() == true) sb_tier.append(ffTier)

                    'C' -> if (cabinName?.isNotEmpty() == true) sb_tier.append(cabinName)

                    'D' -> if (seatInfo?.isNotEmpty() == true) sb_tier.append(seatInfo)

                    'E' -> if (tierCode?.isNotEmpty() == true) sb_tier.append(tierCode)

                    'F' -> if (tierLevel?.isNotEmpty() == true) sb_tier.append(tierLevel)

                    'G' -> if (priorityMark?.isNotEmpty() == true) sb_tier.append("*" + priorityMark + " ")

                    'H' -> if (upgradeInfo?.isNotEmpty() == true) sb_tier.append(upgradeInfo)

                    'I' -> if (interiorInfo?.isNotEmpty() == true) sb_tier.append(interiorInfo)

                    else -> sb_tier.append(cabinStr[cabininfo])
                }
            }
        }
    }
    // trim removes only outer whitespace, such as the space after a G value or after a trailing
    // separator. An inner separator left by an empty value remains.
    return sb_tier.toString().trim()
}

/**
 * Joins two labels with a space-pipe-space separator and skips any label that is empty or whose
 * flag is true. If both are skipped, the builder is empty and buildCabinTierInfo returns an empty
 * string.
 */
fun joinCabinInfo(
    field1: String,
    field1IsEmpty: Boolean,
    field2: String,
    field2IsEmpty: Boolean
): StringBuilder {
    val sb_tier = StringBuilder()
    if ((field1.isNotEmpty() && !field1IsEmpty)) {
        sb_tier.append(field1)
        if ((field2.isNotEmpty() && !field2IsEmpty)) {
            sb_tier.append(" | ")
            sb_tier.append(field2)
        }
    } else {
        if ((field2.isNotEmpty() && !field2IsEmpty)) sb_tier.append(field2)
    }
    return sb_tier
}

fun Date?.formatDate(pattern: String): String {
    var formattedDate = ""

    val locale = java.util.Locale.getDefault()
    val formatter =
        LocalizedDateFormatter(pattern, locale)
    // A null receiver, or a null result from formatForLanguage, leaves the empty string as the
    // result.
    this?.let {
        formatter.formatForLanguage(
            it,
            AppInfo.getAppName()
        )?.let { result ->
            formattedDate = result
        }
    }

    return formattedDate
}
