/*
 * Prints every key and text of a message resource bundle for a locale chosen by a language ID on
 * the command line. main maps the ID to a locale, the constructor loads the bundle through
 * getBundle, and displayAllMessages prints each entry as "key: text". With no argument the locale
 * is English. More than one argument prints the help and stops, and so does an unknown ID.
 */
package com.ibm.vgj.tools;

import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class VGJTestMessages
{
  /**
   * Set by main from the command-line ID before the constructor is called.
   */
  static Locale localeForMessageBundle ;
  Locale EnglishMessageBundle ;
  int currentCount ;
  public static final String MESSAGE_BUNDLE_NAME =  "com.ibm.vgj.wgs.messages.VGJMessageBundle" ;

  /**
   * Stays null when loading fails; displayAllMessages checks for that before enumerating.
   */
  ResourceBundle bundle = null ;

  ResourceBundle englishBundle = null ;

  public VGJTestMessages(Locale lc) {

      bundle = getBundle(lc) ;

      
  }

  
  
  /**
   * ResourceBundle.getKeys also yields keys inherited from parent bundles, so fallback entries are
   * printed too, in enumeration order.
   */
  public void displayAllMessages()
  {
     String key ;
     String text ;
  
     if (bundle != null)  {
         
         Enumeration e = bundle.getKeys() ;   
             
         while (e.hasMoreElements()) { 
            key = e.nextElement().toString() ;
            text = bundle.getString(key) ;
          
            System.out.println(key + ": " + text)  ;  
            
         }
           
     
    }
    
    else
       System.out.println(" Cannot display messages for null bundle. ") ; 
  
  }
  
  /**
   * Assigns the field as well as returning it. On MissingResourceException it prints a notice and
   * returns whatever the field held, which is null when called from the constructor.
   * ResourceBundle tries the default locale and the base bundle before throwing.
   */
  public ResourceBundle getBundle(Locale lc)
  {
    try {   
       bundle = ResourceBundle.getBundle(MESSAGE_BUNDLE_NAME, lc) ;
    }
    
    catch (MissingResourceException e) {
      
       System.out.println(" Cannot locate message file: " + MESSAGE_BUNDLE_NAME + " ( Locale = " + lc.toString() +  " )" )  ;
       
    }
    
    return (bundle) ;  
  
  }
  
  
  public static void getHelp() {
    
      System.out.println("") ;
      System.out.println("Enter: VGJTestMessages  <Language_ID> ")   ;
      
      System.out.println("")  ;
      System.out.println("   where <Language_ID> can be: ")  ; 
      System.out.println("                enu     English (Default)  ") ;
      System.out.println("                chs     Simplified chinese ") ;
      System.out.println("                cht     Traditional chinese") ;      
      System.out.println("                deu     German             ") ;
      System.out.println("                des     Swiss German       ") ;
      System.out.println("                esp     Spanish            ") ;
      System.out.println("                fra     French             ") ;
      System.out.println("                ita     Italian            ") ;
      System.out.println("                jpn     Japanese           ") ;
      System.out.println("                kor     Korean             ") ;
      System.out.println("                ptb     Portegese          ") ;
       
  
  }

  
  public static void main(String[] args)
  {
  
    VGJTestMessages tm = null ;
  
    // More than one argument shows the help text only.
    if (args.length > 1)   {
       getHelp() ; 
       return  ;
    } 
    
    if  (args.length == 0)   {
      localeForMessageBundle = Locale.ENGLISH ;
    }
    
    else if  (args.length == 1) { 
            
       // IDs are compared case-insensitively, so "ENU" and "enu" both select English.
       if (args[0].equalsIgnoreCase("enu"))        //enu     English (Default)  
          localeForMessageBundle = Locale.ENGLISH ;
     
       else if (args[0].equalsIgnoreCase("chs"))    //chs     Simplified chinese 
            localeForMessageBundle = Locale.SIMPLIFIED_CHINESE ;
             
       else if (args[0].equalsIgnoreCase("cht"))       //cht     Traditional chinese
          localeForMessageBundle = Locale.TRADITIONAL_CHINESE ;
     
       else  if (args[0].equalsIgnoreCase("deu"))       //deu     German             
          localeForMessageBundle = Locale.GERMANY ;  
         
       else  if (args[0].equalsIgnoreCase("des"))       //des     Swiss German       
          localeForMessageBundle = new Locale("de", "CH") ;
       
       else  if  (args[0].equalsIgnoreCase("esp"))     //esp     Spanish            
         localeForMessageBundle = new Locale("es", "") ;
       else if (args[0].equalsIgnoreCase("fra"))        //fra     French             
         localeForMessageBundle = Locale.FRANCE ;
        
       
       
       else if (args[0].equalsIgnoreCase("ita"))        //ita     Italian            
         localeForMessageBundle = Locale.ITALY ;
       else if (args[0].equalsIgnoreCase("jpn"))        //jpn     Japanese           
         localeForMessageBundle = Locale.JAPANESE ;
       else if (args[0].equalsIgnoreCase("kor"))        //kor     Korean             
         localeForMessageBundle = Locale.KOREAN ;
       else if  (args[0].equalsIgnoreCase("ptb"))      //ptb     Portegese  
            localeForMessageBundle = new Locale("pt", "BR") ;
         
       else {
          // An unrecognised ID prints an error with the help text and loads no bundle.
          System.out.println("") ;
          System.out.println("Error: Invalid Language ID specified, " +  args[0] + ".")  ;  
          getHelp() ;
          return ;
       }
    }

    tm = new VGJTestMessages(localeForMessageBundle); 
    if (tm != null)  
      tm.displayAllMessages() ;
    
  }

}
