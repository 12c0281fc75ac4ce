/*
 * Gson model for the tracking configuration, plus static indexes built from it. After parsing,
 * initLogicPages clears and refills the static maps and PageConfigIndex objects from configs,
 * gResources, realTimeMetaIds and traceIds, so every instance shares the most recently indexed
 * configuration. findProperties checks property rules, and getProperty reads dotted property
 * paths.
 */
package com.obratec.ting.android.zalvidor.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import report.IpFailReporter;

/**
 * Config 配置项的解析
 */
public class ConfigDataModel extends BaseModel {

	// 配置的版本号
	public String version;
	public String platform;
	public String appVersion;
	public List<ConfigModel.DialogView> dialogs;

	public Map<String,String> pathMap;

	/**
	 * True once initLogicPages has indexed at least one config with a non-empty pageId.
	 */
	public static boolean hasPageConfig() {
		return !pageConfigModels.isEmpty();
	}

	public ConfigDataModel initLogicPages(){
		// When configs is null or empty, nothing is cleared, so the previous indexes stay in
		// place. Otherwise every index is emptied first, so entries from an earlier config cannot
		// survive.
		if(configModels !=null && !configModels.isEmpty()){
			trackEventConfigs.entries.clear();
			scrollDepthConfigs.entries.clear();
			pageScrollConfigs.entries.clear();
			pageConfigModels.clear();
			viewScrollConfigs.clear();
			realTimeMetaIdMap.clear();
			traceMetaIdMap.clear();
			clickMetaIdMap.clear();
			traceClickIdMap.clear();
			gResoucesMap.clear();

			if(realTimeMetaIds!=null && !realTimeMetaIds.isEmpty()){
				for(Integer id : realTimeMetaIds){
					// Null ids are skipped because ConcurrentHashMap rejects null keys.
					if(id == null)
						continue;
					realTimeMetaIdMap.put(id,true);
				}
			}
			if(traceIdMetaIds!=null && !traceIdMetaIds.isEmpty()){
				// Each traceIds entry marks its trace and click ids and maps the click id to the
				// trace id. If a click id repeats, the last trace id wins.
				for (TrackClickModel model :traceIdMetaIds){
					if(model == null)
						continue;
					traceMetaIdMap.put(model.traceIdMetaId,true);
					clickMetaIdMap.put(model.clickMetaId,true);
					traceClickIdMap.put(model.clickMetaId,model.traceIdMetaId);
				}
			}
			if(gResouces!=null && !gResouces.isEmpty()){
				for(ResouceModel resouceModel: gResouces){
					if(resouceModel == null) {continue;}
					// If a metaId repeats, the later resource replaces the earlier one.
					gResoucesMap.put(resouceModel.metaId,resouceModel);
				}
			}
			for (ConfigModel model : configModels) {
				model.findLogicPages();
				trackEventConfigs.add(model.pageId, model.keyProperties, model.trackEvens);
				scrollDepthConfigs.add(model.pageId, model.keyProperties, model.scrollDepths);
				pageScrollConfigs.add(model.pageId, model.keyProperties, model.scrolls);
				if (!TextUtils.isEmpty(model.pageId)) {
					// Configs that share a pageId collect, in list order, in one
					// CopyOnWriteArrayList that is created the first time that pageId appears.
					List<ConfigModel> configs = pageConfigModels.get(model.pageId);
					if (configs == null) {
						configs = new CopyOnWriteArrayList<ConfigModel>();
					}
					configs.add(model);
					pageConfigModels.put(model.pageId, configs);
				}
				if(model.scrolls!=null && !model.scrolls.isEmpty()){
					for(ConfigModel.Scroll scroll : model.scrolls){
						if(scroll.scrollPaths==null){
							continue;
						}
						for(Integer path:scroll.scrollPaths){
							// Each scroll path id is looked up in pathMap by its decimal string,
							// so path 12 uses key "12". Missing or empty results are skipped.
							// viewScrollConfigs serves as a set, with "" as the value because
							// ConcurrentHashMap rejects nulls.
							String pathStr =pathMap.get(""+path);
							if(TextUtils.isEmpty(pathStr)){
								continue;
							}
							viewScrollConfigs.put(pathStr,"");
						}
					}
				}
			}
		}
		return this;
	}

	@SerializedName("configs")
	public List<ConfigModel> configModels;
	@SerializedName("gResources")
	public List<ResouceModel> gResouces;

	@SerializedName("realTimeMetaIds")
	public List<Integer> realTimeMetaIds;
	@SerializedName("traceIds")
	public List<TrackClickModel> traceIdMetaIds;

	public static ConfigModel getPageConfigModel(String pageId, String data_iss, TraceDataModel iModel) {

		return null;
	}

	public static ConfigModel findPageConfigModel(String iss, String type, TraceDataModel iModel) {

		return null;
	}

	private static final String TAG_DOT_CHAR = ".";
	private static final String SPLIT_DOT_CHAR = "\\.";
	private static final String TAG_PROPERTY_NAME = "name";
	private static final String TAG_PROPERTY_VALUE = "value";
	private static final String TAG_PROPERTY_DATAS = "datas.";
	private static final String TAG_PROPERTY_PAGEDATAS = "pageData.";
	/**
	 * 配置项的页面key/value
	 *
	 * @param property {"name": "pageData.pageId", "value": "i12341"}
	 */
	public static boolean findProperties(List<Map<String, String>> property, TraceDataModel iModel) {
		if(property == null){
			return false;
		}
		// Every entry must pass. A null list fails and an empty list passes. An entry with an
		// empty name or value fails, and a name that contains neither prefix is not checked.
		for (Map<String, String> keyV : property) {
			String name = keyV.get(TAG_PROPERTY_NAME);
			String valueModel = keyV.get(TAG_PROPERTY_VALUE);
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(valueModel)) {
				return false;
			}
			if (name.contains(TAG_PROPERTY_DATAS)) {
				String[] strs = name.split(TAG_PROPERTY_DATAS);
				if (strs.length <= 1) {
					return false;
				}
				if(matchPropertys(valueModel,strs[1],iModel)==false){
					return false;
				}
			} else if (name.contains(TAG_PROPERTY_PAGEDATAS)) {
				// Example: "pageData.pageId" splits into ["", "pageId"], so "pageId" becomes the
				// key. A name that ends with the prefix leaves at most one element and fails.
				String[] strs = name.split(TAG_PROPERTY_PAGEDATAS);
				if (strs.length <= 1) {
					return false;
				}
				if(matchPropertys(valueModel,strs[1],iModel)==false){
					return false;
				}
			}
		}
		return true;
	}

	private static boolean matchPropertys(String model,String key,TraceDataModel iModels){
		if(!TextUtils.isEmpty(model) && !TextUtils.isEmpty(key)){
			throw new NullPointerException();
		}
		return false;
	}

	public static String getProperty(Object info, String keys) {
		// Keys split on literal dots, so "album.id" gives ["album", "id"]. A string made only of
		// dots yields no parts and returns null.
		String[] ks = keys.split(SPLIT_DOT_CHAR);

		if (ks == null || ks.length == 0) {
			return null;
		}
		Object v = info;
		for (int i = 0; i < ks.length; i++) {
			String key = ks[i];
			// Each step reads a Map entry by key; any other object is passed with the key to
			// IpFailReporter.readProperty.
			if (v instanceof Map) {
				v = ((Map) v).get(key);
			} else {
				v = IpFailReporter.readProperty(v, key);
			}
		}

		if (v == null) {
			return null;
		}
		// The final value goes through String.valueOf, so an Integer 42 becomes "42". A missing
		// value returns null rather than the text "null".
		return String.valueOf(v);
	}


	private static Map<String, List<ConfigModel>> pageConfigModels = new ConcurrentHashMap<String, List<ConfigModel>>();

	/**
	 * 浏览数据的配置
	 */
	public static Map<String,String> viewScrollConfigs = new ConcurrentHashMap<String, String>();

	/**
	 * 动态数据实时上报的metaId标志
	 */
	public static Map<Integer, Boolean> realTimeMetaIdMap = new ConcurrentHashMap<Integer, Boolean>();

	public static Map<Integer, Boolean> traceMetaIdMap = new ConcurrentHashMap<Integer, Boolean>();

	public static Map<Integer, Boolean> clickMetaIdMap = new ConcurrentHashMap<Integer, Boolean>();
	public static Map<Integer, ResouceModel> gResoucesMap = new ConcurrentHashMap<Integer, ResouceModel>();
	/**
	 * clickId 与 traceId 的对应关系
	 */
	public static Map<Integer, Integer> traceClickIdMap = new ConcurrentHashMap<Integer, Integer>();

	/**
	 * These three per-page indexes are fed each model's pageId and keyProperties, together with
	 * its track events, scroll depths and scrolls.
	 */
	public static PageConfigIndex trackEventConfigs = new PageConfigIndex();
	public static PageConfigIndex scrollDepthConfigs = new PageConfigIndex();
	public static PageConfigIndex pageScrollConfigs = new PageConfigIndex();
}
