/*
 * Holds preference key names, a request code, lettered string constants, and data file names
 * copied from some of those constants. Every field is public static and none is final, so any code
 * can reassign any of them while the app runs.
 */
package council.belfast.app.config;

public class PrefKeys {
 public static String syncIdKey = "my_reports_sync_id";
 /**
  * Because this is a plain static field and not a stored preference, it returns to false whenever
  * the process restarts.
  */
 public static boolean firstRun = false;
 public static String privateKeyKey = "pref_private_key";
 public static String contactIdsKey = "pref_contact_ids";
 public static int requestCode = 1112;
 /**
  * Within this class, only the file-name fields below read the lettered fields: A, C, F, J, L, M,
  * N and O.
  */
 public static String secretKeyA = "0g3y0sq10dd74ic9g462f58a20419872lz8p0r82";
 public static String secretKeyB = "02f1kw15534hnl4q977318v95625010mo6mjdc82";
 public static String secretKeyC = "021qiyvxp3861at41624d052j90811012be1se20";
 public static String secretKeyD = "026jg9550yl91rm6g107e9p84293mj38hu7pkn48";
 public static String secretKeyE = "021c7761lde63374536vs1390558o2uj3towz7e2";
 public static String secretKeyF = "028je0392di830723ha2473m830941z6ozm0gm64";
 public static String secretKeyG = "023c7c975mrtud4322941i541453453yyg4pl3i7";
 public static String secretKeyH = "h050k24w00oi1232473q92366835q6dn9slebr57";
 public static String secretKeyI = "022lt4400vg2x9z9334v91w36478580oym4ar4h1";
 public static String secretKeyJ = "024ujo69yqrrt0u245065i077621t2q01ic48g29";
 public static String secretKeyK = "0e4u4i269309a03344y2c266667264fvirr0r5q5";
 public static String secretKeyL = "022v74u65n02o2h47304p3j14806c1k87sa3r4l3";
 public static String secretKeyM = "021nz4733k05b8386818t9m95246k621yc6yh5k2";
 public static String secretKeyN = "022h0s49w9ksjjn2a22079d52q832311oth8kx53";
 public static String secretKeyO = "f0bacb65a8138f07979bf087c72204069cf274dc";
 public static String secretKeyP = "0f93380991bcd2a4ed8125ccd8d495fef268581e";
 public static String secretKeyQ = "0f8be02f70ce765fddbb90618f32834b81f625d6";
 public static String secretKeyR = "1a345a66dcc56b135e3580ed2ccc55fffa79aedc";
 /**
  * Data file names inside the language folder of the data folder (secretKeyK). The *_PREFIX
  * names get a council or category code appended. zipFileNameRaw is the bundled asset that
  * holds the encrypted content zip.
  */
 public static String ROOT_FILE_PREFIX = secretKeyA;
 /**
  * Static initialisers run from top to bottom. Each file-name field therefore copies its lettered
  * field's value when the class loads. Assigning a lettered field later does not change these
  * copies.
  */
 public static String FORMS_CATEGORIES_FILE = secretKeyC;
 public static String COUNCILS_FILE_PREFIX = secretKeyF;
 public static String MW_PARAMS_FILE = secretKeyJ;
 public static String PRODUCT_CATEGORIES_FILE = secretKeyL;
 public static String PRODUCT_PLUGIN_FILE = secretKeyM;
 public static String MEMBERS_FILE = secretKeyN;
 public static String zipFileNameRaw = secretKeyO;

}
