/*
 * Models an IP network as a network address plus a mask. The mask is given either directly or as a
 * prefix length that is expanded into mask bytes. getBroadcastAddress ORs the inverted mask into
 * the network address. contains compares masked bytes one by one and rejects the network and
 * broadcast addresses themselves. IPv4 and IPv6 are handled alike through their raw byte arrays,
 * and equality and hash code depend on both stored addresses.
 */
package com.rallaza.common.tools;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/**
 * Represents an InetAddress that is combined with
 * a subnetmask.
 * <br>
 * <br>
 * Example:<br>
 * Requests that arrive from a specific network like "172.16.1.0/24"
 * can be recognized by their source address with <br>
 * 
 * <pre>
 * <code>
 *   InetAddress remoteAddress = InetAddress.getByName("172.16.1.244");
 *   InetAddress addr = InetAddress.getByName("172.16.1.0");
 *   InetAddress mask = InetAddress.getByName("255.255.255.0");
 *   SubnetAddress sa = new SubnetAddress(addr,mask);
 *   
 *   if (sa.contains(remoteAddress) == true) {
 *     return; // ignore this request from processing.
 *   }
 * </code>
 * </pre>
 * 
 * <br>
 * <br>
 * This way you do not need to calculate some bits.
 * 
 */
public class SubnetAddress {

  private static Logger logger = Logger.getLogger(SubnetAddress.class);
  
  /**
   * Both fields are set only in the constructors and never changed afterwards.
   */
  private InetAddress networkaddress;
  private InetAddress subnetmask;

  /**
   * Creates a new SubnetAddress.
   * @param networkaddress 
   * @param subnetmask
   * @throws UnknownHostException if the address types of networkaddress and subnetmask differ
   */
  public SubnetAddress(InetAddress networkaddress, InetAddress subnetmask)
      throws UnknownHostException {
    // Only a mix of IPv4 and IPv6 is rejected. A null argument passes this check and is stored as
    // given.
    if ((networkaddress instanceof Inet4Address && subnetmask instanceof Inet6Address)
        || (networkaddress instanceof Inet6Address && subnetmask instanceof Inet4Address)) {
      throw new UnknownHostException(
          "Only equal IP types for networkaddress and subnetmask are supported!");
    }
    
    this.networkaddress = networkaddress;
    this.subnetmask = subnetmask;
    
  }

  /**
   * Creates a new subnetAddress with specific number of bits for the subnetmask.<br>
   * <br>
   * Example:<br>
   * If an InetAddress has the well know C class 255.255.255.0 combined
   * this can reduced to "bits 24".
   * 
   * @param networkAddress - ip address of the network
   * @param maskedBits - number of bits to use for the network mask.
   * @throws UnknownHostException 
   */
  public SubnetAddress(InetAddress networkAddress,int maskedBits) throws UnknownHostException {
    
    // Create an byte array for the different ip protocol number of bytes 
    byte [] maskBytes;
    // Anything that is not an Inet4Address, null included, gets a 16-byte IPv6 mask.
    if (networkAddress instanceof Inet4Address) {
      if (maskedBits < 0 || maskedBits > 32) {
        throw new UnknownHostException("Unsupportet bit size for networkmask IPv4!");
      }
      maskBytes = new byte[4];
    } else {
      if (maskedBits < 0 || maskedBits > 128) {
        throw new UnknownHostException("Unsupportet bit size for networkmask IPv6!");
      }
      maskBytes = new byte[16];
    }
    
    // bitCount runs across all bytes, so the first maskedBits bits are ones. For example, 20 bits
    // for IPv4 gives 11111111, 11111111, 11110000, 00000000, which is mask bytes 255, 255, 240, 0.
    int bitCount = 0;
    for (int i = 0; i < maskBytes.length; i++) {
      // create a byte with 8 bits set as wanted. 
      String byteString = "";
      for (int j = 0; j < 8; j++) {
        if (bitCount < maskedBits) {
          byteString +="1";
        } else {
          byteString +="0";
        }
        bitCount++;
      }
      // parseInt yields 0..255, for example 240 for 11110000, which getByte turns into the signed
      // byte -16.
      maskBytes[i] = getByte(Integer.parseInt(byteString,2));
    }
    this.networkaddress = networkAddress;
    // getByAddress accepts only 4 or 16 bytes, and the branches above always produce one of those
    // lengths.
    this.subnetmask = InetAddress.getByAddress(maskBytes);
  }
  
  /**
   * Returns the networkaddress of this SubnetAddress.
   * @return the networkaddress
   */
  public InetAddress getNetworkaddress() {
    return networkaddress;
  }
  
  /**
   * Returns the address to broadcast all host in this Subnet.
   * 
   * @return The broadcast address of this subnet.
   */
  public InetAddress getBroadcastAddress() {
    // Example: mask bytes 255, 255, 255, 0 invert to 0, 0, 0, 255, so the OR below sets the last
    // byte of the network address to 255.
    byte [] maskElements = subnetmask.getAddress();

    for (int i = 0; i < maskElements.length; i++) {
      maskElements[i] = (byte)(maskElements[i] ^ 0xFF);  // invert all bits
    }
 
    byte [] addressElements = networkaddress.getAddress();
    // apply inverted netmask an get broadcastaddress.
    for (int i = 0; i < addressElements.length; i++) {
      // The loop runs over the address length and indexes the mask with it, so both must be of the
      // same IP type.
      addressElements[i] = (byte)(addressElements[i] | maskElements[i]);
    }
    InetAddress ret = null;
    try {
      // getByAddress fails only for an illegal array length. In that case the error is logged and
      // null is returned.
      ret = InetAddress.getByAddress(addressElements);
    } catch (UnknownHostException e) {
      logger.error(e.getMessage());
    }
        
    return ret;
  }

  /**
   * Returns the subnetmask of this SubnetAddress.
   * @return the subnetmask
   */
  public InetAddress getSubnetmask() {
    return subnetmask;
  }

  /**
   * Returns true if the given address is contained in the 
   * configured network.
   * 
   * @param addressToCheck
   * @return true if the address is a host address inside the network,
   *         false for the network address, the broadcast address and other addresses
   */
  public boolean contains(InetAddress addressToCheck) {
    
    // Bytes of given network adress.
    byte [] networkBytes = this.getNetworkaddress().getAddress();
    // Byte of given netmask.
    byte [] netmaskBytes = this.getSubnetmask().getAddress();
    // Bytes to check
    byte [] ipBytes =      addressToCheck.getAddress();
    
    // address types do not match
    if (networkBytes.length != netmaskBytes.length || netmaskBytes.length != ipBytes.length) {
      return false;
    }
    
    // network address itself is not a host address
    if (this.getNetworkaddress().equals(addressToCheck)) {
      return false;
    }
    // broadcast address itself is not a host address
    if (this.getBroadcastAddress().equals(addressToCheck)) {
      return false;
    }
    
    // Checks all possible byte values
    for (int i = 0; i < netmaskBytes.length; i++) {
      // Masking with 0xFF turns a signed mask byte such as -1 into 255. ANDing the sign-extended
      // address bytes with it keeps only the mask bits, so both sides fall in 0..255 and compare
      // as ints. A mask byte of 0 makes that byte always match.
      int netmaskbyte = netmaskBytes[i] & 0xFF;
      int networkbyte =  networkBytes[i]  & netmaskbyte;
      int ipbyte =  ipBytes[i] & netmaskbyte;
      if ( networkbyte != ipbyte ) {
        return false;
      }      
    }
    // Reached only when every masked byte agrees and the address is neither the network address
    // nor the broadcast address.
    return true;
  }
  
  /*
   * Make sure we deal with signed 8Bit (byte) coming from 32 Bit Integer.
   */
  private byte getByte(int number) {
    // Maps 128..255 onto -128..-1; for example, 255 becomes -1.
    if (number > 127) {
      number = number - 256;
    }
    return (byte)number;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Uses the same two fields that equals compares, so equal instances hash alike.
    result = prime * result + ((networkaddress == null) ? 0 : networkaddress.hashCode());
    result = prime * result + ((subnetmask == null) ? 0 : subnetmask.hashCode());
    return result;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Requires an exact class match, so a subclass instance never equals a SubnetAddress.
    if (getClass() != obj.getClass()) {
      return false;
    }
    SubnetAddress other = (SubnetAddress) obj;
    // Instances from either constructor are equal when network address and mask match. For
    // example, a prefix of 24 equals an explicit mask with bytes 255, 255, 255, 0.
    if (networkaddress == null) {
      if (other.networkaddress != null) {
        return false;
      }
    }
    else if (!networkaddress.equals(other.networkaddress)) {
      return false;
    }
    if (subnetmask == null) {
      if (other.subnetmask != null) {
        return false;
      }
    }
    else if (!subnetmask.equals(other.subnetmask)) {
      return false;
    }
    return true;
  }
  
  
}
