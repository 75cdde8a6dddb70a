package belmenex.com.dataservice;

public final class R {

    private R() {
    }

}
