package com.rallaza.common.messages;

/**
 * Allgemeine, Anwendungs-unabhÃ¤ngige Mitteilungen (Messages).
 * 
 */
public class CommonMessages
{
  /**
   * Registers this class's bundle the first time the class is initialised, so the keys below
   * resolve once any constant is used.
   */
  static
  {
    // Laden der CommonMessages ...
    Messages.getInstance();
    // The bundle base name is the class name itself, so the resource file must sit beside this
    // class under the same name.
    Messages.load(CommonMessages.class.getName());
  }
  
  /**
   * Konstruktor.
   * <br>
   * Keine AbhÃ¤ngigkeiten gesetzt, da keine Instanziierung
   */
  private CommonMessages() { }

  //
  // Allgemeine Fehler-Meldungen
  //

  /** Error Key : Page invalid */
  public static final MessageKey ERROR_PAGE_INVALID = new MessageKey("error.page.invalid");
  
  /** Error Key : Vom Benutzer eingegebener Wert nicht plausibel */
  public static final MessageKey ERROR_INVALID_USER_INPUT = new MessageKey("error.invalid.user.input");

  /** Error Key : Wert ist nicht plausibel */
  public static final MessageKey ERROR_INVALID = new MessageKey("error.invalid");

  /** Error Key : Parameter value is invalid (content or format) */
  public static final MessageKey ERROR_PARAMETER_VALUE_INVALID =
      new MessageKey("error.parameter.value.invalid");
  
  /** Error Key : Required field */
  public static final MessageKey ERROR_REQUIRED = new MessageKey("error.required");
  
  /** Error Key : Missing Input */
  public static final MessageKey ERROR_MISSING_INPUT = new MessageKey("error.missing.input");
  
  /** Error Key : Must contain only numbers */
  public static final MessageKey ERROR_MUSTBE_NUMBER = new MessageKey("error.mustbe.number");
  
  /** Error Key : Must contain the following character/digits only */
  public static final MessageKey ERROR_MUSTBE_CHARACTERS = new MessageKey(
      "error.mustbe.characters");
  
  /** Error Key : Must contain at most x characters */
  public static final MessageKey ERROR_MAXLENGTH = new MessageKey("error.maxlength");
  
  /** Error Key : Must contain at least x characters */
  public static final MessageKey ERROR_MINLENGTH = new MessageKey("error.minlength");
  
  /** Error Key : Must contain between x and y characters */
  public static final MessageKey ERROR_LENGTH = new MessageKey("error.length");
  
  /** Error Key : Must be between x and y */
  public static final MessageKey ERROR_MUSTBE_IN_RANGE = new MessageKey("error.mustbe.in.range");
  
  /** Error Key : Wrong date */
  public static final MessageKey ERROR_WRONG_DATE = new MessageKey("error.wrong.date");
  
  /** Error Key : Wrong year */
  public static final MessageKey ERROR_WRONG_JAHR = new MessageKey("error.wrong.jahr");
  
  /** Error Key : Invalid character */
  public static final MessageKey ERROR_INVALID_CHARACTER = new MessageKey("error.invalid.character");
  
  /** Error Key : Invalid characters */
  public static final MessageKey ERROR_INVALID_CHARACTERS = new MessageKey("error.invalid.characters");
  
  /** Error Key : Value cant be handled by JDomUtils */
  public static final MessageKey ERROR_INVALID_JDOM_CHARACTERS = new MessageKey(
      "error.invalid.jdom.characters");

  /** Error Key : Invalid mailadress */
  public static final MessageKey ERROR_INVALID_EMAIL = new MessageKey("error.invalid.email");
  
  /** Error Key : Field is empty */
  public static final MessageKey ERROR_EMPTY = new MessageKey("error.empty");

  /** Error Key : Choose one option */
  public static final MessageKey ERROR_CHOOSE_ONE_OPTION = new MessageKey("error.choose.one.option");
  
  /** Error Key : Not choosed */
  public static final MessageKey ERROR_NOT_CHOOSED = new MessageKey("error.not.choosed");
  
  /** Error Key : Exception occured */
  public static final MessageKey ERROR_EXCEPTION = new MessageKey("error.exception");

  /** Error Key : Exception occured with message */
  public static final MessageKey ERROR_EXCEPTION_WITH_MESSAGE = new MessageKey(
      "error.exception.with.message");
  
  /** Error Key : Internal error */
  public static final MessageKey ERROR_INTERNAL = new MessageKey("error.internal");
  
  /** Error Key : Internal header error */
  public static final MessageKey ERROR_INTERNAL_HEADER = new MessageKey("error.internal.header");
  
  /** Error Key : Internal header saving error */
  public static final MessageKey ERROR_INTERNAL_HEADER_SAVE_FAILED =
      new MessageKey("error.internal.header.save.failed");

  /** Error Key : Internal footer error */
  public static final MessageKey ERROR_INTERNAL_FOOTER = new MessageKey("error.internal.footer");
  
  /** Error Key : Internal navigation error */
  public static final MessageKey ERROR_INTERNAL_NAVIGATION =
      new MessageKey("error.internal.navigation");

  /** Error Key : Configuration error. Please contact your administrator. */
  public static final MessageKey ERROR_CONFIGURATION = new MessageKey("error.configuration");

  /** Error Key : Call with invalid parameter */
  public static final MessageKey ERROR_CALL_WITH_INVALID_PARAMETER =
      new MessageKey("error.call.with.invalid.parameter");
  
  /** Error Key : Multipart request not parseable */
  public static final MessageKey ERROR_MULTIPART_REQUEST_NOT_PARSEABLE =
      new MessageKey("error.multipart.request.not.parseable");
  
  /** Error Key : Template not parseable */
  public static final MessageKey ERROR_TEMPLATE_PARSE = new MessageKey("error.template.parse");

  /** Error Key : Method not implemented */
  public static final MessageKey ERROR_NOT_IMPLEMENTED = new MessageKey("error.not.implemented");

  /** Error Key : Object not found */
  public static final MessageKey ERROR_OBJECT_NOT_FOUND = new MessageKey("error.object.not.found");

  /** Error Key : Unsupported operation */
  public static final MessageKey ERROR_UNSUPPORTED_OPERATION = new MessageKey(
      "error.unsupported.operation");
  
  /** Error Key : Cant connect to servers. Check configuration. */
  public static final MessageKey ERROR_SERVERS_NO_CONNECTION = new MessageKey(
      "error.servers.no.connection");

  /** Error Key : Nachricht mit Key nicht gefunden */
  public static final MessageKey ERROR_MESSAGEKEY_NOT_FOUND = new MessageKey(
      "error.messagekey.not.found");

  /** Error Key : Nachricht mit Key und Parametern nicht gefunden */
  public static final MessageKey ERROR_MESSAGEKEY_NOT_FOUND_WITH_REPLACEMENTS =
      new MessageKey("error.messagekey.not.found.with.replacements");

  //
  // Allgemeine Meldungen zu Datenbank- und LDAP-Fehlern
  //

  /** Error Key : General database error */
  public static final MessageKey ERROR_DB_GENERAL = new MessageKey("error.db.general");
  
  /** Error Key : No database driver */
  public static final MessageKey ERROR_DB_NO_DRIVER = new MessageKey("error.db.no.driver");
  
  /** Error Key : Database connection error */
  public static final MessageKey ERROR_DB_CONNECT = new MessageKey("error.db.connect");
  
  /** Error Key : Error writing to database */
  public static final MessageKey ERROR_DB_WRITE = new MessageKey("error.db.write");
  
  /** Error Key : Error reading from database */
  public static final MessageKey ERROR_DB_READ = new MessageKey("error.db.read");
  
  /** Error Key : Error deleting from database */
  public static final MessageKey ERROR_DB_DELETE = new MessageKey("error.db.delete");
  
  /** Error Key : Consistancy error. Please contact your administrator */
  public static final MessageKey ERROR_DB_CONSISTENCY = new MessageKey("error.db.consistency");
  
  /** Error Key : Database object not found */
  public static final MessageKey ERROR_DB_OBJECT_NOT_FOUND = new MessageKey(
      "error.db.object.not.found");

  /** Error Key : Concurrent modification. Reload object */
  public static final MessageKey ERROR_CONCURRENT_MODIFICATION = new MessageKey(
      "error.concurrent.modification");

  /** Error Key : Too many datasets found */
  public static final MessageKey ERROR_TOO_MANY_DATASETS = new MessageKey("error.too.many.datasets");

  /** Error Key : General LDAP error */
  public static final MessageKey ERROR_LDAP_GENERAL = new MessageKey("error.ldap.general");
  
  /** Error Key : LDAP connection error */
  public static final MessageKey ERROR_LDAP_CONNECT = new MessageKey("error.ldap.connect");
  
  /** Error Key : LDAP authentication error */
  public static final MessageKey ERROR_LDAP_AUTHENTICATE = new MessageKey("error.ldap.authenticate");
  
  /** Error Key : LDAP consistancy error. Please contact your administrator */
  public static final MessageKey ERROR_LDAP_CONSISTENCY = new MessageKey(
      "error.ldap.consistency");
  
  /** Error Key : LDAP entry not found */
  public static final MessageKey ERROR_LDAP_ENTRY_NOT_FOUND = new MessageKey(
      "error.ldap.entry.not.found");

  /** Error Key : XSL Transformer creation error */
  public static final MessageKey ERROR_XSL_PARSE = new MessageKey("error.xsl.parse");
  
  /** Error Key : XSL processing error */
  public static final MessageKey ERROR_XSL_PROCESS = new MessageKey("error.xsl.process");
  
  /** Error Key : XML parser error */
  public static final MessageKey ERROR_XML_PARSE = new MessageKey("error.xml.parse");

  /** Error Key : File access error */
  public static final MessageKey ERROR_FILE = new MessageKey("error.file");
  
  /** Error Key : File access error - file not found */
  public static final MessageKey ERROR_FILE_NOT_FOUND = new MessageKey("error.file.not.found");
  
  /** Error Key : File access error - cant read from file */
  public static final MessageKey ERROR_FILE_READ = new MessageKey("error.file.read");
  
  /** Error Key : File access error - cant write to file */
  public static final MessageKey ERROR_FILE_WRITE = new MessageKey("error.file.write");

  //
  // Meldungen zu Authentifizierungsfehlern
  //

  /** Error Key : General authentication error */
  public static final MessageKey ERROR_AUTH_GENERAL = new MessageKey("error.auth.general");

  /** Error Key : Not permitted (to operation) */
  public static final MessageKey ERROR_NO_PERMISSION = new MessageKey("error.no.permission");
  
  /** Error Key : Missing field for login */
  public static final MessageKey ERROR_AUTH_MISSING_FIELD = new MessageKey("error.auth.missing.field");
  
  /** Error Key : Email is not unique. Please contact your administrator. */
  public static final MessageKey ERROR_EMAIL_NOT_UNIQUE = new MessageKey("error.email.not.unique");
  
  /** Error Key : Account status is not valid */
  public static final MessageKey ERROR_ACCOUNT_STATUS_NOT_VALID = new MessageKey(
      "error.account.status.not.valid");
  
  /** Error Key : Too many login attempts */
  public static final MessageKey ERROR_AUTH_TOO_MANY_ATTEMPTS = new MessageKey(
      "error.auth.too.many.attempts");

  /** Error Key : Wrong credentials. Check your input */
  public static final MessageKey ERROR_WRONG_CREDENTIALS =
      new MessageKey("error.wrong.credentials");
  
  /** Error Key : Wrong password */
  public static final MessageKey ERROR_WRONG_PASSWORD =
      new MessageKey("error.wrong.password");
  
  /** Error Key : Time limit for login exceeded */
  public static final MessageKey ERROR_AUTH_TIME_LIMIT_EXCEEDED = new MessageKey(
      "error.auth.time.limit.exceeded");

  /** Error Key : No creation time */
  public static final MessageKey ERROR_NO_CREATION_TIME = new MessageKey("error.no.creation.time");
  
  /** Error Key : Creation time parsing error */
  public static final MessageKey ERROR_CREATION_TIME_PARSE =
      new MessageKey("error.creation.time.parse");
  
  /** Error Key : Account is not unique. Contact your administrator */
  public static final MessageKey ERROR_ACCOUNT_NOT_UNIQUE = new MessageKey("error.account.not.unique");
  
  /** Error Key : Account with given name not found */
  public static final MessageKey ERROR_ACCOUNT_NOT_FOUND = new MessageKey("error.account.not.found");
  
  /** Error Key : Data for account is missing */
  public static final MessageKey ERROR_ACCOUNT_DATA_MISSING =
      new MessageKey("error.account.data.missing");

  /** Warn Key : Password change required */
  public static final MessageKey WARN_PASSWORD_CHANGE_REQUIRED = new MessageKey(
      "warn.password.change.required");

  /** Error Key : Password too short */
  public static final MessageKey ERROR_PASSWORD_TOO_SHORT =
      new MessageKey("error.password.too.short");

  /** Error Key : Password repetition is wrong */
  public static final MessageKey ERROR_PASSWORD_REPETITION_MISMATCH =
      new MessageKey("error.password.repetition.mismatch");

  /** Error Key : New password equals old password */
  public static final MessageKey ERROR_PASSWORD_EQUALS_OLD_PASSWORD =
      new MessageKey("error.password.equals.old.password");
  
  /** Error Key : Not logged in. Please login first */
  public static final MessageKey ERROR_NOT_LOGGED_IN = new MessageKey("error.not.logged.in");
  
  /** Error Key : User session timeout. Please login again */
  public static final MessageKey ERROR_SESSION_TIMEOUT = new MessageKey("error.session.timeout");
  
  /** Error Key : No session. Please contact your administrator */
  public static final MessageKey ERROR_NO_SESSION = new MessageKey("error.no.session");

  /** Error Key : A session is already registered for this user */
  public static final MessageKey ERROR_AUTH_SESSION_EXISTS = new MessageKey(
      "error.auth.session.exists");

  /** Error Key : An error occured while creating the session */
  public static final MessageKey ERROR_AUTH_SESSION_CREATION = new MessageKey(
      "error.auth.session.creation");

  /** Error Key : No access with your roles, please try other roles */
  public static final MessageKey ERROR_NO_ACCESS = new MessageKey("error.no.access");

  /** Error Key : Use of a browser button detected */
  public static final MessageKey ERROR_BROWSER_BUTTON_DETECTED = new MessageKey(
      "error.browser.button.detected");

  /** Error Key : Webservice not available */
  public static final MessageKey ERROR_WEBSERVICE_UNREACHABLE = new MessageKey(
      "error.webservice.unreachable");

}
