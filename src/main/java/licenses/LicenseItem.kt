package licenses

/** One row of the info screen's list: a title and its value. */
data class LicenseItem(val title: String, val value: String)
