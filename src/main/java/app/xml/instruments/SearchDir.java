/*
 * Plain holder for one search_dir entry, filled through setters by SearchDirParser; the public
 * fields and the accessors reach the same values.
 */
package app.xml.instruments;

public class SearchDir {

	public String	key;
	public String	prov;
	/**
	 * False unless the bestOnly attribute reads "true", in any letter case.
	 */
	public boolean	bestOnly;
	public int		type;
	public String	name;

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getProv() {
		return prov;
	}

	@Override
	public String toString() {
		return "SearchDir [key=" + key + ", prov=" + prov + ", bestOnly=" + bestOnly + ", type=" + type + ", name=" +
			   name + "]";
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProv(String prov) {
		this.prov = prov;
	}

	public boolean isBestOnly() {
		return bestOnly;
	}

	public void setBestOnly(boolean bestOnly) {
		this.bestOnly = bestOnly;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
