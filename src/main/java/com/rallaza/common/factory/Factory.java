/*
 * Creates objects by reflection from a class or a class name, and returns them only if they are
 * instances of an expected type. The name-based method resolves the class and hands off to the
 * class-based method, which calls the no-argument constructor and checks the result. Every failure
 * is logged and turned into a FactoryException. The getStoredInstance variants cache the first
 * successful result per Factory object, guarded by the object's monitor, until clearStoredInstance
 * resets it.
 */
package com.rallaza.common.factory;

import org.apache.log4j.Logger;

/**
 * {@link Factory} supports the creation of new instances for a given class with a (String)classname or a (Class)classtype.<br>
 * Expected and allowed class is tested before!!<br>
 */
public class Factory<T>
{
  private static Logger logger = Logger.getLogger(Factory.class);
  
  /** stored instance, usable only via synchronized methods */
  private T storedInstance;
  
  /**
   * creates a new instance for classname instantitationType - check if class is expected for return
   * 
   * @param expectedType {@link Class} that the instantiated object must have
   * @param instantitationType name of the class that should be instantiated
   * @return new instance with type &lt;T&gt;
   * @throws FactoryException
   */
  @SuppressWarnings("unchecked")
  public T getNewInstance(Class<T> expectedType, String instantitationType) throws FactoryException
  {
    if (expectedType == null)
    {
      throw new NullPointerException("expectedType is null");
    }
    if (instantitationType == null)
    {
      throw new NullPointerException("instantitationType is null");
    }
    
    Class<?> clazz = null;
    // get class from name
    try
    {
      // The name must be fully qualified and visible to the class loader of this class, for
      // example "java.util.ArrayList".
      clazz = Class.forName(instantitationType);
    }
    catch (ClassNotFoundException e)
    {
      logger.error("getInstance() : Class " + instantitationType + " not found", e);
      throw new FactoryException();
    }
    
    // This cast is unchecked and cannot fail here; the real type check happens after instantiation
    // in the class-based method.
    return getNewInstance(expectedType, (Class<? extends T>)clazz);
  }
  
  /**
   * creates a new instance for class instantitationType - check if class is expected for return
   * 
   * @param expectedType {@link Class} that the instantiated object must have
   * @param instantitationType {@link Class} that should be instantiated
   * @return new instance with type &lt;T&gt;
   * @throws FactoryException
   */
  public T getNewInstance(Class<T> expectedType, Class<? extends T> instantitationType)
      throws FactoryException
  {
    if (expectedType == null)
    {
      throw new NullPointerException("expectedType is null");
    }
    if (instantitationType == null)
    {
      throw new NullPointerException("instantitationType is null");
    }
    
    T result = null;
    try
    {
      // This requires an accessible no-argument constructor. An abstract class, an interface or a
      // class without such a constructor ends in InstantiationException or IllegalAccessException.
      result = instantitationType.newInstance();
    }
    catch (InstantiationException e)
    {
      logger.error("getInstance() : Class " + instantitationType.getName()
          + " could not be instantiated", e);
      throw new FactoryException();
    }
    catch (IllegalAccessException e)
    {
      logger.error("getInstance() : On class " + instantitationType + " may not be accessed", e);
      throw new FactoryException();
    }
    
    // check if object could be casted to expected type
    if (! expectedType.isInstance(result))
    {
      logger.error("getInstance() : " + instantitationType + " cannot be casted to "
          + expectedType.getName());
      throw new FactoryException();
    }
    return result;
  }
  
  /**
   * creates instance (and stores it in {@link #storedInstance}) for classname
   * instantitationType - check if class is expected for return
   * 
   * @param expectedType {@link Class} that the instantiated object must have
   * @param instantitationType name of the class that should be instantiated
   * @return new instance with type &lt;T&gt;
   * @throws FactoryException
   */
  public synchronized T getStoredInstance(Class<T> expectedType, String instantitationType)
      throws FactoryException
  {
    // Once an instance is stored, later calls return it unchanged and ignore both arguments, even
    // if they name a different class. A failed creation stores nothing, so the next call tries
    // again.
    if (storedInstance == null)
    {
      storedInstance = getNewInstance(expectedType, instantitationType);
    }
    return storedInstance;
  }
  
  /**
   * creates instance (and stores it in {@link #storedInstance}) for class
   * instantitationType - check if class is expected for return
   * 
   * @param expectedType {@link Class} that the instantiated object must have
   * @param instantitationType {@link Class} that should be instantiated
   * @return new instance with type &lt;T&gt;
   * @throws FactoryException
   */
  public synchronized T getStoredInstance(Class<T> expectedType,
      Class<? extends T> instantitationType) throws FactoryException
  {
    if (storedInstance == null)
    {
      storedInstance = getNewInstance(expectedType, instantitationType);
    }
    return storedInstance;
  }
  
  /**
   * clear {@link #storedInstance}
   */
  public synchronized T clearStoredInstance()
  {
    // The old instance is returned so the caller can release it. The next getStoredInstance call
    // creates a new one.
    T result = storedInstance;
    storedInstance = null;
    return result;
  }
  
}
