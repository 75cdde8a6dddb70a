/*
 * Stores favorite study XML in a private SharedPreferences file per account, keyed by study id. It
 * can clear that file, write one study, or read all of them back as a map, and each write uses
 * commit, which saves synchronously.
 */
package app.chart.api2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Class regarding the favorite studies saving.
 */
public class FavoriteStudiesStore {

	//
	// Member Variables
	//

	public final SharedPreferences preferences;

	//
	// Constructors
	//

	public FavoriteStudiesStore(Context context, String accountId) {
		// Slashes become underscores, so account a/b uses file veldefen_favorite_studies_a_b; a
		// null id is left as is and concatenates as null.
		if (accountId != null) accountId = accountId.replaceAll("/", "_");
		this.preferences = context.getSharedPreferences("veldefen_favorite_studies_" + accountId, Context.MODE_PRIVATE);
	}

	//
	// Other Methods
	//

	public void clear() {
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.clear();
		editor.commit();
	}
	
	public void putStudy(String studyId, String xmlContent) {
		SharedPreferences.Editor editor = this.preferences.edit();
		if (this.preferences.contains(studyId)) editor.remove(studyId);
		editor.putString(studyId, xmlContent);
		editor.commit();
	}
	
	public Map<String, String> getAllStudies() {
		HashMap<String, String> result = new HashMap<String, String>();
		for(String key : this.preferences.getAll().keySet()) {
			result.put(key, this.preferences.getString(key, null));
		}
		return result;
	}
}
