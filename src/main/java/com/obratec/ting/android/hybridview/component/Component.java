/*
 * Holds the descriptor of one downloadable hybrid component (id, url, md5, version and flags) and
 * loads its CompConfig lazily. Every non-Parcel constructor stores the fields, resolves the
 * install directories from the CompManager singleton, and calls installConfig when config text is
 * supplied. installConfig goes through readConfig, which prefers the cached raw config text and
 * otherwise reads config.json from the install dir. setConfig then copies pages, https and
 * resources out of the config so those arrays always match it. Parcel support writes and reads the
 * fields in one fixed order; the install directories are not part of it.
 */
package com.obratec.ting.android.hybridview.component;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.compmanager.CompManager;
import com.obratec.ting.android.hybridview.component.utils.JsonUtil;
import com.obratec.ting.android.hybridview.component.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/** Object representation of the component description.
 */
public class Component implements Parcelable{
	private static final String TAG = "comp_component";
	
	/**
	 * Resolved once per constructor from CompManager; getInstallDir and getConfigFile return null
	 * while the internal one is empty, which is the case for a copy read from a Parcel.
	 */
	private String externalInstallDir = null;
	private String internalInstallDir = null;
	
	public static final int DOWN_ALWAYS = 0;
	public static final int DOWN_WIFI = 1;
	public static final int DOWN_3G = 2;
	public static final int DOWN_NONE = 3;
	
	private String id;
	private String url;
	private String md5;

	private int down;				//type of download	
	private String version;			//version
	private int packagetype;		//type of update package	
	private int isforce;			//is force to update module component	
	private int isCard;				//is card page
	private String depversion;		//initial depend version
	private String degradeUrl;		// 二级页面降级url
	/**
	 * Descriptor fields as JSON text: built by the field constructor, or the parsed input's own
	 * toString in the JSON constructors.
	 */
	private String rawObjectJson;
	/**
	 * Config text; once non-empty, readConfig returns it instead of touching the file system.
	 */
	private String rawConfigJson;
	/**
	 * The three arrays below are only ever assigned together from this config (setConfig or the
	 * Parcel constructor).
	 */
	private CompConfig config;
	private String[] resources;
	private CompPage[] pages;
	private String[] https;

	/**
	 * Delegates with down 0, no depversion, packagetype 0 and isCard 0.
	 */
	public Component(String id, String url, String md5, String version, int isforce){
		this(id, url, md5, 0, version, null, 0, isforce, 0, null);
	}

	public Component(String id, String url, String md5, String version, int isforce, String degradeUrl){
		this(id, url, md5, 0, version, null, 0, isforce, 0, degradeUrl);
	}


	public Component(String id, String url, String md5, int down, String version, String depversion, int packagetype, int isforce, int isCard,String degradeUrl){
		this(id, url, md5, down, version, depversion, packagetype, isforce, 0, isCard,degradeUrl);
	}
	
	/**
	 * rawConfigJson is assigned after delegation, so installConfig parses the given text rather
	 * than looking for config.json.
	 */
	public Component(String id, String url, String md5, int down, String version, String depversion, int packagetype, int isforce, int isCard, String confJson, String degradeUrl) {
		this(id, url, md5, down, version, depversion, packagetype, isforce, 0, isCard,degradeUrl);
		rawConfigJson = confJson;
		if( !TextUtils.isEmpty(rawConfigJson) ){
			installConfig();
		}
	}

	public Component(String id, String url, String md5, int down, String version, String depversion, int packagetype,int isforce, int value, int isCard,String degradeUrl){
		this.id = id;
		this.url = url;
		this.md5 = md5;
		this.down = down;
		this.version = version;
		this.depversion = depversion;
		this.packagetype = packagetype;
		this.isforce = isforce;
		this.isCard = isCard;
		this.degradeUrl = degradeUrl;
		// Optional depversion and degradeUrl are left out of the JSON when empty; if building
		// fails, the trace is printed and rawObjectJson stays null.
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("id", id);
			jsonObj.put("url", url);
			jsonObj.put("md5", md5);
			jsonObj.put("down", down);
			jsonObj.put("version", version);
			if ( !TextUtils.isEmpty(depversion) ) {
				jsonObj.put("depversion", depversion);
			}
			jsonObj.put("packagetype", packagetype);
			jsonObj.put("isforce", isforce);
			jsonObj.put("isCard", isCard);
			if(!TextUtils.isEmpty(degradeUrl)){
				jsonObj.put("degradeUrl", degradeUrl);
			}
			this.rawObjectJson = jsonObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The directories are resolved after the fields because getInstallDir combines the
		// internal one with id and version.
		internalInstallDir = getInternalInstallDir();
		externalInstallDir = getExternalInstallDir();
	}
	

	public Component(JSONObject data, String configJson) throws JSONException{
		// id and url are required, and getString throws JSONException when either is missing. The
		// rest fall back to 0, or to the empty string from optString.
		id = data.getString("id");
		url = data.getString("url");
		md5 = data.optString("md5");
		down = data.optInt("down", 0);
		version = data.optString("version");
		depversion = data.optString("depversion");
		packagetype = data.optInt("packagetype", 0);
		isforce = data.optInt("isforce", 0);
		isCard = data.optInt("isCard", 0);
		degradeUrl = data.optString("degradeUrl");
		rawObjectJson = data.toString();
		rawConfigJson = configJson;
		// The directories must be set before installConfig, which needs getInstallDir to build
		// CompConfig.
		internalInstallDir = getInternalInstallDir();
		externalInstallDir = getExternalInstallDir();
		
		if( !TextUtils.isEmpty(rawConfigJson) ){
			installConfig();
		}
	}

	
	/**
	 * Same field mapping as the org.json constructor, for a Gson tree read through JsonUtil.
	 */
	public Component(JsonObject data, String configJson) throws JsonParseException{
		id = JsonUtil.getString(data,"id");
		url = JsonUtil.getString(data,"url");
		md5 = JsonUtil.optString(data,"md5");
		down = JsonUtil.optInt(data,"down", 0);
		version = JsonUtil.optString(data,"version");
		depversion = JsonUtil.optString(data,"depversion");
		packagetype = JsonUtil.optInt(data,"packagetype", 0);
		isforce = JsonUtil.optInt(data,"isforce", 0);
		isCard = JsonUtil.optInt(data,"isCard", 0);
		degradeUrl = JsonUtil.optString(data,"degradeUrl");
		rawObjectJson = data.toString();
		rawConfigJson = configJson;
		internalInstallDir = getInternalInstallDir();
		externalInstallDir = getExternalInstallDir();

		if( !TextUtils.isEmpty(rawConfigJson) ){
			installConfig();
		}
	}

	/**
	 * Reads must follow writeToParcel's order exactly, since Parcel values are positional.
	 */
	public Component( Parcel in ){
		id = in.readString();
		url = in.readString();
		md5 = in.readString();
		down = in.readInt();
		version = in.readString();
		config = in.readParcelable(CompConfig.class.getClassLoader());
		depversion = in.readString();
		packagetype = in.readInt();
		isforce = in.readInt();
		isCard = in.readInt();
		rawObjectJson = in.readString();
		rawConfigJson = in.readString();
		degradeUrl = in.readString();
		// The arrays are not parcelled, so they are rebuilt from the restored config.
		if(config != null){
			pages = config.getPages();
			https = config.getHttps();
			resources = config.getResources();
		}
	}
	
	/**
	 * compare version string
	 * 
	 * @param lhs version 1
	 * @param rhs version 2
	 * @return -1: lhs<rhs, 0: lhs=rhs, 1: lhs>rhs
	 */
	public static int compareVersion(String lhs, String rhs){
		// A null version sorts before any non-null one.
		if ( lhs == null && rhs == null )
			return 0;
		if ( lhs == null )
			return -1;
		if ( rhs == null )
			return 1;
		String[] lhsVers = lhs.split("\\.");
		String[] rhsVers = rhs.split("\\.");
		
		int len1 = lhsVers.length;
		int len2 = rhsVers.length;
		int lim = Math.min(len1,  len2);

		// Segments compare numerically: "1.2.10" against "1.2.9" gives 10 > 9, so 1. If either
		// segment is not an integer, String.compareTo decides, and its result can be any non-zero
		// value, not just ±1.
		for ( int i=0; i<lim; ++i ){
			try {
				int v1 = Integer.parseInt(lhsVers[i]);
				int v2 = Integer.parseInt(rhsVers[i]);
				if ( v1 > v2 ){
					return 1;
				} else if ( v1 < v2 ){
					return -1;
				} 
			} catch ( Exception e ){
				int ret = lhsVers[i].compareTo(rhsVers[i]);
				if ( ret != 0 ){
					return ret;
				}
			}
		}
		// An equal common prefix lets the longer version win: "1.2" against "1.2.0" gives -1.
		int result = 0;
		if ( len1 > len2 ){
			result = 1;
		} else if ( len1 < len2 ){
			result = -1;
		}
		return result;
	}

	//return config file inside the install dir
	private File getConfigFile(){
		if (TextUtils.isEmpty(internalInstallDir))
			return null;
		// The path is <internal>/<id>/<version>/config.json.
		String installPath = getInstallDir();
		File installTarget = new File( installPath, "config.json" );
		return installTarget;
	}

	/** 读取config文件并生成具体config对象与json string 
	*/
	private synchronized boolean installConfig(){
		// readConfig may already have built and set a config when it read the file; the text is
		// then parsed again here. On empty or invalid text, config keeps its previous value and
		// false is returned.
		String content = readConfig();
		if( TextUtils.isEmpty(content) ){
			return false;
		}
		try {
			CompConfig compCfg = new CompConfig( new JSONObject(content), getInstallDir() );
			setConfig( compCfg );
			return true;
		} catch (JSONException e) {
			Log.w("comp", "fail to read conig from json " + rawConfigJson,e);
		}
		return false;
	}
	

	/* read config json by raw json or the one installed in the install dir */
	private String readConfig(){
		if( !TextUtils.isEmpty(rawConfigJson) ){
			return rawConfigJson;
		}
		
		File configTarget = getConfigFile();
		// A missing or empty file counts as no config.
		if( configTarget == null || configTarget.length() <= 0 ){
			return null;
		}
	
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(configTarget);
			String content = StreamUtils.copyStreamToString(fs);
			if( HybridEnv.isDebug() ){
				Log.d("comp", "read ("+configTarget+") ");
			}
			// The content is parsed before it is cached, so text that fails to parse is never
			// stored in rawConfigJson.
			CompConfig compCfg = new CompConfig( new JSONObject(content), getInstallDir() );
			setConfig( compCfg );
			rawConfigJson = content;
			return content;
		}catch( Exception e ){
			Log.w("comp", "fail to read config from file "+configTarget,e);
		} finally {
			StreamUtils.closeQuietly(fs);
		}
		return null;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Tell if two components are the same ( envolving comparing the md5 and
	 * version )
	 * @param other The other comp
	 * @return True if the 2 are the same
	 */
	@Override
	public boolean equals( Object other ){
		if ( other == null )
			return false;
		if ( other == this )
			return true;
		if ( !(other instanceof Component) ){
			return false;
		}
		Component comp = (Component) other;
		// Identity is id plus md5 plus version. hashCode uses id alone, which stays consistent
		// because equal components share an id.
		return md5.equals(comp.md5)
				&& this.version.equals(comp.version)
				&& id.equals(comp.getID());
	}
	
	/** 获取comp的config 对象, 为空或要求重新读取时先加载config
	 * @param fromFileSystem 是否重新读取config
	 *
	 */
	public CompConfig getConfig(boolean fromFileSystem){
		// Passing true reparses, but readConfig still prefers cached rawConfigJson, so the file is
		// only read when no raw text is held.
		if( config == null || fromFileSystem ){
			installConfig();
		}
		return config;
	}

	public String getDegradeUrl(){
		return degradeUrl;
	}
	
	public String getDepversion(){
		return depversion;
	}
	
    public int getDown(){
        return down;
    }
    
    public String getExternalInstallDir(){
    	return CompManager.getInstance().getExternalInstallDir();
    }
    
    public String[] getHttps() {
    	return https;
    }
    
    public String getID() {
        return id;
    }
    
    public String getInstallDir() {
    	if (TextUtils.isEmpty(internalInstallDir))
    		return null;
	    // Example: internal dir "/data/comps", id "abc", version "1.0" gives
	    // "/data/comps/abc/1.0".
	    return internalInstallDir + File.separator + id + File.separator + version;
    }
    
    public String getInstallRootDir(){
    	if (TextUtils.isEmpty(internalInstallDir))
    		return null;
    	// This is the version's parent directory, shared by every version of this id.
    	return internalInstallDir + File.separator + id;
    }

    public String getInternalInstallDir(){
    	return CompManager.getInstance().getInternalInstallDir();
    }
    
    public String getMD5() {
        return md5;
    }

    public int getPackagetype(){
	    return packagetype;
    }
    
    /** Get the page meta of one page
     @arg name The page name (not the path)
     */
    public CompPage getPage(String name) {
    	if (TextUtils.isEmpty(name)) {
    		return null;
    	}
    	// A missing page list triggers one config load; the name lookup is then a linear scan.
    	if( pages == null ){
    		installConfig();
    	}
        if (pages != null) {
            for (CompPage page : pages) {
                if (page.getName().equals(name)) {
                    return page;
                }
            }
        }
        return null;
    }
    

	public String getRawConfigJson(){
		// Only the file branch of readConfig fills rawConfigJson, so the result stays null when
		// neither text nor file exists.
		if ( TextUtils.isEmpty(rawConfigJson) ){
			readConfig();
		}
		return rawConfigJson;
	}

    public String getRawObjectJson() {
        return rawObjectJson;
    }

	public String[] getResources() {
		return resources;
    }
    
    public String getUrl() {
        return url;
    }
    
    public String getVersion() {
        return version;
    }
    
    @Override
    public int hashCode() {
        return id.hashCode();
    }
    
    public int isCard(){
    	return isCard;
    }
    
    public boolean isDeltaUpdate(){
	    // packagetype 1 marks a delta package; any other value is a full package.
	    return packagetype==1;
    }
    
    /**
     * Tell if the the component is newer than the param.
     */
    public boolean isNewerThan(Component other) {
    	// Only components with the same id can be compared; anything else throws
    	// IllegalArgumentException.
    	if ( other == null ){
    		throw new IllegalArgumentException("component is null, why are you comparing..");
    	}
    	if( ! id.equals(other.getID()) ){
    		throw new IllegalArgumentException("component id not match, why are you comparing..");
    	}
        // An empty version on the other side makes this one newer, even when this version is empty
        // too.
        if ( TextUtils.isEmpty(other.getVersion()) ) {
            return true;
        } else if ( TextUtils.isEmpty(version) ){
            return false;
        } else {
        	// Equal versions give 0 and therefore false.
        	int ret = Component.compareVersion(this.version, other.getVersion());
        	return ret > 0;
        }
    }


	/**
	 * Tell if this component is forced to update.
	 */
	public boolean isforce() {
		return isforce==1;
	}

	/**
	 * 设置comp的config，并从中提取pages, https等信息
	 *
	 */
	public synchronized void setConfig(CompConfig config) {
		this.config = config;
		// A null config clears all three arrays, so none of them can be left over from an earlier
		// config.
		if( this.config != null ){
			this.pages = config.getPages();
			this.https = config.getHttps();
			this.resources = config.getResources();
		}else{
			this.pages = null;
			this.https = null;
			this.resources = null;
		}
	}
	
	@Override
	public String toString(){
		return "{id:"+id+", url:"+url+", md5:"+md5
		+", down:"+down+", version:"+version+", config:"+config;
	}

	public boolean useDefaultUserAgent() {
		// Only the value 1 enables the default user agent; with no config loaded, the answer is
		// false.
		if(config != null){
			return config.getDefaultUserAgent() == 1;
		}
		return false;
	}
	
	/**
	 *  check if this comp object has a loadable config
	 */
	public boolean validate(){
		// Tries one load when no config is held, so it returns false only when neither raw text
		// nor config.json yields valid JSON.
		if( config != null ){
			return true;
		}
		installConfig();
		return config != null;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(url);
		dest.writeString(md5);
		dest.writeInt(down);
		dest.writeString(version);
		// The config is written as a nested Parcelable; the install directories and the three
		// arrays are not written.
		dest.writeParcelable(config, flags);
		dest.writeString(depversion);
		dest.writeInt(packagetype);
		dest.writeInt(isforce);
		dest.writeInt(isCard);
		dest.writeString(rawObjectJson);
		dest.writeString(rawConfigJson);
		dest.writeString(degradeUrl);
	}
	/**
	 * Parcelable factory that hands each Parcel to the Parcel constructor.
	 */
	public static final Creator<Component> CREATOR = new Creator<Component>(){

		@Override
		public Component createFromParcel(Parcel source) {
			return new Component(source);
		}

		@Override
		public Component[] newArray(int size) {
			return new Component[size];
		}
		
	};
}
