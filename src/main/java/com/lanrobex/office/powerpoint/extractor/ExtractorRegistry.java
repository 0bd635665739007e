/*
 * Maps lower-cased file types to Extractor subclasses and builds an extractor for a file by
 * reflection. Its static block loads Extractor, whose own static block registers the built-in
 * types before any lookup.
 */
package com.lanrobex.office.powerpoint.extractor;

import android.util.Log;

import app.validation.CheckForNull;
import com.lanrobex.office.powerpoint.util.FileTypeDetector;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 抽取器注册中心。
 */
public final class ExtractorRegistry {
	private static ExtractorRegistry instance = new ExtractorRegistry();
	
	/**
	 * 抽取器表，保存了扩展名和其抽取器类型之间的对应关系。
	 */
	private final static Map<String, Class<? extends Extractor>> extractors = new ConcurrentHashMap<String, Class<? extends Extractor>>();
	
	static {
		try {
			// Class.forName initializes Extractor and runs its register calls; the map is declared
			// above this block, so it already exists when those calls arrive.
			Class.forName(Extractor.class.getName());
		} catch (ClassNotFoundException ex) {
			Log.e("Lanrobex", "Can not found Extractor class. Alternate your proguard configuration.", ex);
		}
	}
	
	/**
	 * 注册抽取器类型。
	 * @param type 类型或扩展名。
	 * @param extractor 抽取器类型。
	 */
	public static void register(String type, Class<? extends Extractor> extractor) {
		// Lower-casing makes "PPTX" and "pptx" one entry; registering the same type again replaces
		// the class.
		extractors.put(type.toLowerCase(), extractor);
	}
	
	public static ExtractorRegistry getInstance() {
		return instance;
	}
	
	private ExtractorRegistry() {}
	
	/**
	 * 创建抽取器。
	 * @param file 输入文件。
	 * @return 创建的抽取器，若返回 <b>null</b> 则表示该文件不被此应用程序支持。
	 */
	@CheckForNull
	public Extractor createExtractor(File file)
	{
		// An unknown type, an unregistered type or a failed construction all return null.
		String type = FileTypeDetector.detect(file);
		if (null != type) {
			// 扩展名或类型小写。
			type = type.toLowerCase();
			Class<? extends Extractor> cls = extractors.get(type);
			if (null != cls) {
				try {
					// The class needs a public constructor that takes a File; a missing
					// constructor or a constructor that throws is logged and gives null.
					Constructor<? extends Extractor> constructor = cls.getConstructor(File.class);
					return constructor.newInstance(file);
				} catch (Exception ex) {
					Log.e("Lanrobex", "Can not initialize class " + cls.toString(), ex);
				}
			}
		}
		return null;
	}
}
