package council.belfast.app.fragments;

import android.content.Context;

import council.belfast.app.config.PrefKeys;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.mobileWorker.pojos.PRODUCT_CATEGORIES;
import council.belfast.app.mobileWorker.pojos.PRODUCT_PLUGIN;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.LOCATIONS;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.Members;
import council.belfast.app.pojos.NEARBYDATA;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.pojos.WARDS;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.JsonParser;
import council.belfast.app.utils.ObjectStorage;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

/**
 * A class that reads encrypted json files, decrypts and parses them
 * and stores the resulting objects.
 */
public class DataFileLoader
{
	/**
	 * Nothing in this class writes to this map. getCache returns the same instance, so every
	 * caller shares it.
	 */
	private HashMap<String,String> cache = new HashMap<String,String>();
	private Context context;
	
	/**
	 * The context supplies the AES key and IV from preferences and is passed to ObjectStorage when
	 * each parsed object is saved.
	 */
	public DataFileLoader(Context context)
	{
		this.context=context;
	}
	/**
	 * Parses the ROOT_COMPONENTS json file and return an instance of the
	 * ROOT_COMPONENT class.
	 */
	public ROOT_COMPONENT loadRootComponent(String jsonFilePath,String class_name)
	{
		// Every loader returns null if opening, decrypting, parsing or saving throws. The
		// exception is printed and never reaches the caller.
		ROOT_COMPONENT rootComponent = null;
		try
		{
	    	// The path is opened exactly as given. Loaders that take class_name do not append a
	    	// suffix.
	    	FileInputStream fis=new FileInputStream(jsonFilePath);   
	    	
	    	// The buffer length comes from available(), and one read call fills it with the
	    	// ciphertext.
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	fis.read(bytes);
	    	
	    	// Key and IV are read from preferences on every call, so the file must have been
	    	// encrypted with the pair currently stored there.
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	// Uses the platform default charset, which on Android is UTF-8.
	    	String jsnString=new String(decoded);
			
			// deserialize the JSON string
			rootComponent = (ROOT_COMPONENT) JsonParser.fromString(jsnString, ROOT_COMPONENT.class);
			
			// Saved under class_name. If saving throws, rootComponent is already assigned, so the
			// parsed object is still returned.
			ObjectStorage.saveObject(rootComponent, context, class_name);
			
			fis.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return rootComponent;
	}
	
	/**
	 * Parses the tabs json file and return an instance of the
	 * Tabs class.
	 */
	public Tabs loadTabs(String jsonFilePath)
	{
		Tabs tabs = null;
		try
		{
	    	// PrefKeys.secretKeyH is appended directly with no separator, so jsonFilePath must
	    	// already end where the file name begins.
	    	FileInputStream fis=new FileInputStream(jsonFilePath+PrefKeys.secretKeyH);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	String jsnString=new String(decoded);
			
			// deserialize the JSON string
			tabs = (Tabs) JsonParser.fromString(jsnString, Tabs.class);
			
			// Saved with a null name, unlike the loaders that accept class_name.
			ObjectStorage.saveObject(tabs, context, null);
			
			fis.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return tabs;
	}
	
	/**
	 * Returns the HashMap held by this loader.
	 */
	public HashMap<String, String> getCache()
	{
		return cache;
	}
	
	
	/**
	 * Parses the PRODUCT_PLUGIN json file and return an instance of the
	 * PRODUCT_PLUGIN class.
	 * */
	
	
	public PRODUCT_PLUGIN loadProductPlugin(String jsonFilePath,String class_name)
	{
		PRODUCT_PLUGIN productPlugin=null;
		try
		{
			
			// The path is used unchanged. The result is saved under class_name.
			FileInputStream fis=new FileInputStream(jsonFilePath);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	String jsnString=new String(decoded);
			
			// deserialize the JSON string
			productPlugin = (PRODUCT_PLUGIN) JsonParser.fromString(jsnString, PRODUCT_PLUGIN.class);
			
			ObjectStorage.saveObject(productPlugin, context, class_name);
			
			fis.close();

		} catch (Exception e)
		{
			
			e.printStackTrace();
		}
		return productPlugin;
	}
	
	
	/**
	 * Parses the CLIENT json file and return an instance of the
	 * CLIENT class.
	 * */
	
	
	public CLIENT loadClient(String jsonFilePath)
	{
		CLIENT client=null;
		try
		{
			// Logs the full path at error level on every call.
			AppLog.error(getClass(), "---parseClientJson------"+jsonFilePath);
			FileInputStream fis=new FileInputStream(jsonFilePath);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	String jsnString=new String(decoded);
	    	
			// deserialize the JSON string
			client = (CLIENT) JsonParser.fromString(jsnString, CLIENT.class);
			
			// Saved with a null name.
			ObjectStorage.saveObject(client, context, null);
			
			fis.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return client;
	}

	
	/**
	 * Parses the ProductCategories json file and return an instance of the
	 * PRODUCT_CATEGORIES class.
	 * */
	
	
	public PRODUCT_CATEGORIES loadProductCategories(String jsonFilePath,String class_name)
	{
		PRODUCT_CATEGORIES productCategories=null;
		try
		{
			
			// The path is used unchanged. The result is saved under class_name.
			FileInputStream fis=new FileInputStream(jsonFilePath);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	String jsnString=new String(decoded);
			
			// deserialize the JSON string
			productCategories = (PRODUCT_CATEGORIES) JsonParser.fromString(jsnString, PRODUCT_CATEGORIES.class);
			
			ObjectStorage.saveObject(productCategories, context, class_name);
			
			fis.close();

		} catch (Exception e)
		{
			
			e.printStackTrace();
		}
		return productCategories;
	}
	
	
	
	
	/**
	 * Parses the LookupValues json file and return an instance of the
	 * LookupValues class.
	 */
	public LookupValues loadLookupValues(String jsonFilePath)
	{
		LookupValues lookupValues = null;
		try
		{
			// The file name is jsonFilePath with PrefKeys.secretKeyG appended directly.
			FileInputStream fis=new FileInputStream(jsonFilePath+PrefKeys.secretKeyG);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	
	    	String jsnString=new String(decoded);
			
			// deserialize the JSON string
			lookupValues = (LookupValues) JsonParser.fromString(jsnString, LookupValues.class);
			
			ObjectStorage.saveObject(lookupValues, context, null);
			
			fis.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return lookupValues;
	}

	
	/**
	 * Parses the CLIENT_PARAMS json file and return an instance of the
	 * CLIENT_PARAMS class.
	 */
	public CLIENT_PARAMS loadClientParams(String jsonFilePath)
	{
		// The file checked here is only logged. The file actually read below is named with
		// PrefKeys.secretKeyE.
		String path=jsonFilePath+ "023b7492cke06142823ze0533390x3ad4ebff6m3";
		File file=new File(path);
		AppLog.error(getClass(), "Checking existense of file------"+file.exists());
		
		
		CLIENT_PARAMS clientParams = null;
		try
		{
			// A missing file makes this constructor throw, and the method returns null.
			FileInputStream fis=new FileInputStream(jsonFilePath+PrefKeys.secretKeyE);   
			
			byte[] bytes=new byte[fis.available()];
			
			fis.read(bytes);
			
			AppLog.error(getClass(),"FLAVOUR:2E581F6C30");
			AppLog.error(getClass(),"FLAVOUR:922FF6797EA081DEE0C45D36953DCC679FDB3E326754DC8AD7EC38E2D1340395006D668644627C1FA6C292D10CE8928AFC40AF787F577F9BEE682EB021D52C8EBC174857015DC9A17B3C3A069E249B139112F00677EED04D86FCEA45ABE64C8BEA644EBD");
			
			byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	String jsnString=new String(decoded);
	    	
			// deserialize the JSON string
			clientParams = (CLIENT_PARAMS) JsonParser.fromString(jsnString, CLIENT_PARAMS.class);
			
			ObjectStorage.saveObject(clientParams, context, null);
			
			fis.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return clientParams;
	}

	/**
	 * Parses the FORM_CATEGORIES json file and return an instance of the
	 * Forms_Categories class.
	 */
	public Forms_Categories loadFormCategories(String jsonFilePath,String class_name)
	{
		Forms_Categories formCategories = null;
		
		
		try
		{
			// The path is used unchanged. The result is saved under class_name.
			FileInputStream fis=new FileInputStream(jsonFilePath);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	
	    	String jsnString=new String(decoded);
			
			// deserialize the JSON string
			formCategories = (Forms_Categories) JsonParser.fromString(jsnString, Forms_Categories.class);
			
			ObjectStorage.saveObject(formCategories, context, class_name);
			
			fis.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return formCategories;
	}

	/**
	 * Parses the COUNCILS json file and return an instance of the
	 * COUNCILS class.
	 */
	public COUNCILS loadCouncils(String jsonFilePath,String class_name)
	{
		COUNCILS councils = null;
		try
		{
			// The path is used unchanged. The result is saved under class_name.
			FileInputStream fis=new FileInputStream(jsonFilePath);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	String jsnString=new String(decoded);
			
			// deserialize the JSON string
			councils = (COUNCILS) JsonParser.fromString(jsnString, COUNCILS.class);
			
			ObjectStorage.saveObject(councils, context, class_name);
			
			fis.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return councils;
	}
	
	
	/**
	 * Parses the user_countries json file and return an instance of the
	 * USER_COUNTRIES class.
	 */
	public USER_COUNTRIES loadUserCountries(String jsonFilePath)
	{
		USER_COUNTRIES countries = null;
		try
		{
			AppLog.error(getClass(), "------------JsonParsing of Countries and Regions--------------");
			
			// The file name is jsonFilePath with PrefKeys.secretKeyB appended directly.
			FileInputStream fis=new FileInputStream(jsonFilePath+PrefKeys.secretKeyB);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	String jsnString=new String(decoded);
			
			// deserialize the JSON string
			countries = (USER_COUNTRIES) JsonParser.fromString(jsnString, USER_COUNTRIES.class);
			
			ObjectStorage.saveObject(countries, context, null);
			
			fis.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return countries;
	}
	
	
	/**
	 * Parses the text_messages json file and return an instance of the
	 * TEXT_MESSAGES class.
	 */
	public TEXT_MESSAGES loadTextMessages(String jsonFilePath)
	{
		TEXT_MESSAGES textMessages = null;
		
		
		try
		{
			// The file name is jsonFilePath with PrefKeys.secretKeyI appended directly.
			FileInputStream fis=new FileInputStream(jsonFilePath+PrefKeys.secretKeyI);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	//read the encrypted bytes and decode them
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	String jsnString=new String(decoded);
	    	
			// Writes the whole decrypted JSON to the log at error level.
			AppLog.error(getClass(), "jsnStr===tesxt messages json===="+jsnString);
			
			
			// deserialize the JSON string
			textMessages = (TEXT_MESSAGES) JsonParser.fromString(jsnString, TEXT_MESSAGES.class);
			
			ObjectStorage.saveObject(textMessages, context, null);
			
			fis.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return textMessages;
	}
	
	
	/**
	 * Parses the MWParams json file and return an instance of the
	 * MWParams class.
	 * */
	
	
	public MWParams loadMWParams(String jsonFilePath)
	{
		MWParams myforms=null;
		try
		{
			
			
			// The path is used unchanged. The result is saved with a null name.
			FileInputStream fis=new FileInputStream(jsonFilePath);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	
	    	String jsnString=new String(decoded);
			
			// deserialize the JSON string
			myforms = (MWParams) JsonParser.fromString(jsnString, MWParams.class);
			
			// Runs only after parsing succeeds, so a parse failure skips this log line.
			AppLog.info(getClass(),"===MWParams forms parsed==="+jsnString);
			
			ObjectStorage.saveObject(myforms, context, null);
			
			fis.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return myforms;
	}
	
	

	
	/**
	 * Parses the members json file and return an instance of the
	 * Members class.
	 */
	public Members loadMembers(String jsnFilePath) 
	{
		Members members = null;
		try
		{
			// The path is used unchanged. The result is saved with a null name.
			FileInputStream fis=new FileInputStream(jsnFilePath);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	
	    	String jsnString=new String(decoded);
			
			
			// deserialize the JSON string
			members = (Members) JsonParser.fromString(jsnString, Members.class);
			
			ObjectStorage.saveObject(members, context, null);
			
			fis.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return members;
	}
	
	
	
	/**
	 * Parses the Wards json file and return an instance of the
	 * Wards class.
	 */
	public  WARDS loadWards(String filePath) {
		WARDS wards = null;
		
		try
		{
			// filePath is treated as a directory, and "/" is inserted before
			// PrefKeys.secretKeyP, unlike the jsonFilePath loaders.
			FileInputStream fis=new FileInputStream(filePath+ "/"+ PrefKeys.secretKeyP);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	//read the encrypted bytes and decode them
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	
	    	String jsnString=new String(decoded);
	    	
	    	// Writes the whole decrypted JSON to the log at error level.
	    	AppLog.error(getClass(), ""+jsnString);
	    	
			
			// deserialize the JSON string
			wards = (WARDS) JsonParser.fromString(jsnString, WARDS.class);
			
			ObjectStorage.saveObject(wards,context, null);
			
			fis.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return wards;
	}
	
	
	/**
	 * Reads PrefKeys.secretKeyQ inside the filePath directory, then decrypts, parses and saves
	 * it as LOCATIONS. Returns null on any exception.
	 */
	public  LOCATIONS loadLocations(String filePath) {
		LOCATIONS areas = null;
		
		try
		{
			FileInputStream fis=new FileInputStream(filePath+ "/"+ PrefKeys.secretKeyQ);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	//read the encrypted bytes and decode them
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	
	    	String jsnString=new String(decoded);
	    	
	    	AppLog.error(getClass(), ""+jsnString);
	    	
	    	// deserialize the JSON string
	    	areas = (LOCATIONS) JsonParser.fromString(jsnString, LOCATIONS.class);
	    	
	    	ObjectStorage.saveObject(areas,context, null);
	    	
	    	fis.close();
	    	
	    } catch (Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    	return areas;
	    }
	
	
	
	/**
	 * Reads PrefKeys.secretKeyR inside the filePath directory, then decrypts, parses and saves
	 * it as NEARBYDATA. Returns null on any exception.
	 */
	public  NEARBYDATA loadNearbyData(String filePath) {
		NEARBYDATA distances=null;
		
		try
		{
			FileInputStream fis=new FileInputStream(filePath+ "/"+ PrefKeys.secretKeyR);   
	    	
	    	byte[] bytes=new byte[fis.available()];
	    	
	    	//read the encrypted bytes and decode them
	    	fis.read(bytes);
	    	
	    	byte[] decoded=AppUtils.aesDecrypt(AppPreferences.getSkValue(context), AppPreferences.getIvValue(context), bytes);
	    	
	    	String jsnString=new String(decoded);
	    	
	    	AppLog.error(getClass(), ""+jsnString);
	    	
	    	// deserialize the JSON string
	    	distances = (NEARBYDATA) JsonParser.fromString(jsnString, NEARBYDATA.class);
	    	
	    	ObjectStorage.saveObject(distances,context, null);
	    	
	    	fis.close();
	    	
	    } catch (Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    	return distances;
	    }
	
}
