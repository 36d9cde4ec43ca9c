/*
 * Saves objects with Java serialization as .ser files in a secretKeyK folder under
 * AppUtils.getFilesDirectory, each named from the class's simple name plus an optional suffix.
 * loadObject reads such a file back. When the file is absent, it picks a DataFileLoader method by
 * searching the name for fixed substrings, and that method parses source files under a
 * per-language folder. If reading or loading throws, it tries once more through a nearly identical
 * chain. saveObject writes the file that a later loadObject with the same name and suffix will
 * find.
 */
package council.belfast.app.utils;

import android.content.Context;

import council.belfast.app.config.PrefKeys;
import council.belfast.app.fragments.DataFileLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectStorage {

    // region Public Methods

    public static Object loadObject(String className, Context context, String extra) {
        try {

            // A null extra leaves className unchanged; a non-null extra is appended with no
            // separator, so Tabs with _2 gives Tabs_2.ser.
            if (extra != null) {
                className += extra;
            }

            // This path must match the one saveObject builds from the simple class name, so
            // callers pass that name here.
            final File file = new File(AppUtils.getFilesDirectory(context)
                    + "/" + PrefKeys.secretKeyK + "/", className + ".ser");
            AppLog.error(ObjectStorage.class,
                    "Object to be Serialized is---->" + className);

            // A saved .ser file takes priority over the source files, so the loaders run only when
            // no file exists or reading it throws.
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                ObjectInputStream in = new ObjectInputStream(fileInputStream);
                // A failure in readObject, such as from a corrupt file or a changed class, lands
                // in the catch below, which reloads from the source files.
                Object object = in.readObject();
                in.close();
                fileInputStream.close();
                return object;
            } else {

                DataFileLoader loader = new DataFileLoader(context);
                String languageCode = AppUtils.getLanguageCode(context);

                // The language folder is the lower-cased code from AppUtils.getLanguageCode,
                // placed inside the same secretKeyK folder.
                String basePath = AppUtils.getFilesDirectory(context)
                        + "/" + PrefKeys.secretKeyK + "/" + languageCode.toLowerCase() + "/";

                // The tests are substring checks run in order, so a name that matches several
                // takes the first branch. CLIENT_PARAMS sits above CLIENT because
                // contains("CLIENT") also matches CLIENT_PARAMS.
                if (className.contains("ROOT")) {
                    // extra is appended to the file name here, so ROOT and COUNCILS lookups need a
                    // non-null extra; with null, the text null becomes part of the path.
                    return loader.loadRootComponent(basePath + PrefKeys.ROOT_FILE_PREFIX + extra, extra);
                } else if (className.contains("CLIENT_PARAMS")) {
                    return loader.loadClientParams(basePath);
                } else if (className.contains("Forms_Categories")) {
                    return loader.loadFormCategories(basePath + "/" + PrefKeys.FORMS_CATEGORIES_FILE, null);
                } else if (className.contains("COUNCILS")) {
                    return loader.loadCouncils(basePath + PrefKeys.COUNCILS_FILE_PREFIX + extra, extra);
                } else if (className.contains("Tabs")) {
                    return loader.loadTabs(basePath);
                } else if (className.contains("CLIENT")) {
                    // The client file sits directly in the secretKeyK folder under the secretKeyD
                    // name, not in the language folder.
                    return loader.loadClient(AppUtils
                            .getFilesDirectory(context)
                            + "/"
                            + PrefKeys.secretKeyK
                            + "/"
                            + PrefKeys.secretKeyD);
                } else if (className.contains("Lookup")) {
                    return loader.loadLookupValues(basePath);
                } else if (className.contains("CLIENT_PARAMS")) {
                    return loader.loadClientParams(basePath);
                } else if (className.contains("USER_COUNTRIES")) {
                    return loader.loadUserCountries(basePath);
                } else if (className.contains("TEXT_MESSAGES")) {
                    return loader.loadTextMessages(basePath);
                } else if (className.contains("MWParams")) {
                    return loader.loadMWParams(basePath + PrefKeys.MW_PARAMS_FILE);
                } else if (className.contains("PRODUCT_CATEGORIES")) {
                    return loader.loadProductCategories(basePath + "/" + PrefKeys.PRODUCT_CATEGORIES_FILE, null);
                } else if (className.contains("PRODUCT_PLUGIN")) {
                    return loader.loadProductPlugin(basePath + "/" + PrefKeys.PRODUCT_PLUGIN_FILE, null);
                } else if (className.contains("Members")) {
                    return loader.loadMembers(basePath + "/" + PrefKeys.MEMBERS_FILE);
                } else if (className.contains("WARDS")) {
                    return loader.loadWards(basePath);
                } else if (className.contains("LOCATIONS")) {
                    return loader.loadLocations(basePath);
                } else if (className.contains("NEARBYDATA")) {
                    return loader.loadNearbyData(basePath);
                }

            }
        } catch (Exception e) {
            // Reached when reading the saved file or running a loader above throws. The loader is
            // then tried once more, and an exception from this second attempt propagates to the
            // caller.
            e.printStackTrace();

            DataFileLoader loader = new DataFileLoader(context);
            String languageCode = AppUtils.getLanguageCode(context);

            String basePath = AppUtils.getFilesDirectory(context)
                    + "/" + PrefKeys.secretKeyK + "/" + languageCode.toLowerCase() + "/";

            // Same order as the chain above, except that Members, WARDS, LOCATIONS and NEARBYDATA
            // have no branch here and end at null.
            if (className.contains("ROOT")) {
                return loader.loadRootComponent(basePath + PrefKeys.ROOT_FILE_PREFIX + extra, extra);
            } else if (className.contains("CLIENT_PARAMS")) {
                return loader.loadClientParams(basePath);
            } else if (className.contains("Forms_Categories")) {
                return loader.loadFormCategories(basePath + "/" + PrefKeys.FORMS_CATEGORIES_FILE, null);
            } else if (className.contains("COUNCILS")) {
                return loader.loadCouncils(basePath + PrefKeys.COUNCILS_FILE_PREFIX + extra, extra);
            } else if (className.contains("Tabs")) {
                return loader.loadTabs(basePath);
            } else if (className.contains("CLIENT")) {
                return loader.loadClient(AppUtils
                        .getFilesDirectory(context)
                        + "/"
                        + PrefKeys.secretKeyK
                        + "/"
                        + PrefKeys.secretKeyD);
            } else if (className.contains("Lookup")) {
                return loader.loadLookupValues(basePath);
            } else if (className.contains("CLIENT_PARAMS")) {
                return loader.loadClientParams(basePath);
            } else if (className.contains("USER_COUNTRIES")) {
                return loader.loadUserCountries(basePath);
            } else if (className.contains("TEXT_MESSAGES")) {
                return loader.loadTextMessages(basePath);
            } else if (className.contains("MWParams")) {
                return loader.loadMWParams(basePath + PrefKeys.MW_PARAMS_FILE);
            } else if (className.contains("PRODUCT_CATEGORIES")) {
                return loader.loadProductCategories(basePath + "/" + PrefKeys.PRODUCT_CATEGORIES_FILE, null);
            } else if (className.contains("PRODUCT_PLUGIN")) {
                return loader.loadProductPlugin(basePath + "/" + PrefKeys.PRODUCT_PLUGIN_FILE, null);
            }

        }
        // Reached when no substring matches in either chain.
        return null;
    }

    /**
     * Returns true once the object is written and false on any IOException. A non-serializable
     * object raises NotSerializableException, which is an IOException, so it also gives false.
     */
    public static boolean saveObject(final Object localObject, final Context context, String extra) {
        try {
            // localObject must not be null: getClass would throw a NullPointerException, which is
            // not caught here.
            AppLog.error(localObject.getClass(), "==extra code===" + extra);
            // Only the simple class name is used, so classes with the same simple name in
            // different packages share one file.
            String className = localObject.getClass().getSimpleName();
            if (extra != null) {
                className = className + extra;
            }
            AppLog.error(localObject.getClass(), "==className ==" + className);
            File localFile = AppUtils.getFilesDirectory(context);
            // The secretKeyK folder must already exist, because FileOutputStream does not create
            // folders and throws FileNotFoundException, which makes this return false. An existing
            // file is overwritten.
            File filesDir = new File(localFile.getAbsolutePath() + "/" + PrefKeys.secretKeyK + "/", className + ".ser");
            FileOutputStream localFileOutputStream = new FileOutputStream(filesDir);
            ObjectOutputStream localObjectOutputStream = new ObjectOutputStream(localFileOutputStream);
            localObjectOutputStream.writeObject(localObject);
            localObjectOutputStream.close();
            localFileOutputStream.close();
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    // endregion
}
