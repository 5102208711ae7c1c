package library.version;

public final class SdkVersionProvider {
	// Returns null when the version class is not on the classpath.
	public static String getRuntimeVersion(){
		String version = null;
		try{
			version = rd.i_2.s.toString();
		} catch (NoClassDefFoundError ignored){}
		return version;
	}
}
