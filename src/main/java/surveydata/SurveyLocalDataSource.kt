package surveydata

import android.content.res.Resources
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.network.models.survey.Survey
import session.Session

/** The survey last received from the server, kept in the session. */
class SurveyLocalDataSource(
    private val resources: Resources,
    private val session: Session
) {

    fun getSurvey(): Survey? =
        session.getString(R.string.pref_survey_url, "").takeIf { it.isNotEmpty() }?.let { Survey(it) }

    fun saveSurvey(survey: Survey) {
        session.putString(R.string.pref_survey_url, survey.url)
    }
}
