/*
 * Holds the search_dir entries read by InstrumentDirectoriesParser, in document order; the list is
 * public and is returned directly, so callers share it and can change it.
 */
package app.xml.instruments;

import java.util.ArrayList;
import java.util.List;

public class InstrumentDirectories {

	public List<SearchDir> searchDirs = new ArrayList<>();

	public InstrumentDirectories() {
	}

	public boolean addSearchDir(SearchDir o) {
		return searchDirs.add(o);
	}

	@Override
	public String toString() {
		return "InstrumentDirectories [searchDirs=" + searchDirs + "]";
	}

	public List<SearchDir> getSearchDirs() {
		return searchDirs;
	}
}
