/*
 * Checks that SubnetAddress, built from a prefix length or a netmask, holds only the host
 * addresses of its network. The network and broadcast addresses are excluded, and so is an address
 * of the other IP version. It also checks IPv6, broadcast addresses and the refusal of bad
 * prefixes and mixed masks.
 */
package com.rallaza.common.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.junit.jupiter.api.Test;

class SubnetAddressTest
{
  /** Literals only, so no name is looked up. */
  private static InetAddress ip(String literal) throws UnknownHostException
  {
    // For an IP literal, getByName only parses the text and does no lookup.
    return InetAddress.getByName(literal);
  }

  @Test
  void containsHostsOfTheNetworkOnly() throws Exception
  {
    SubnetAddress byPrefix = new SubnetAddress(ip("172.16.1.0"), 24);
    SubnetAddress byMask = new SubnetAddress(ip("172.16.1.0"), ip("255.255.255.0"));
    assertEquals(byPrefix, byMask);
    for (SubnetAddress network : new SubnetAddress[] {byPrefix, byMask})
    {
      assertTrue(network.contains(ip("172.16.1.7")));
      assertFalse(network.contains(ip("172.16.2.7")));
      // The network address itself is not a host of the network.
      assertFalse(network.contains(ip("172.16.1.0")));
      // Neither is the broadcast address.
      assertFalse(network.contains(ip("172.16.1.255")));
      // An IPv6 address is outside an IPv4 network.
      assertFalse(network.contains(ip("::ffff:ac10:107:0")));
    }
  }

  @Test
  void handlesIpv6() throws Exception
  {
    SubnetAddress network = new SubnetAddress(ip("2001:db8::"), 64);
    assertTrue(network.contains(ip("2001:db8::1")));
    assertFalse(network.contains(ip("2001:db9::1")));
    // With prefix 64, the broadcast address sets the low 64 bits to ones.
    assertEquals(ip("2001:db8::ffff:ffff:ffff:ffff"), network.getBroadcastAddress());
  }

  @Test
  void refusesPrefixesOutOfRangeAndMixedTypes() throws Exception
  {
    // Prefixes must lie from 0 to 32 for IPv4 and from 0 to 128 for IPv6. Mixing the address and
    // mask versions is refused, and each refusal is an UnknownHostException.
    assertThrows(UnknownHostException.class, () -> new SubnetAddress(ip("10.0.0.0"), 33));
    assertThrows(UnknownHostException.class, () -> new SubnetAddress(ip("10.0.0.0"), -1));
    assertThrows(UnknownHostException.class, () -> new SubnetAddress(ip("2001:db8::"), 129));
    assertThrows(UnknownHostException.class,
        () -> new SubnetAddress(ip("10.0.0.0"), ip("ffff:ffff::")));
    assertThrows(UnknownHostException.class,
        () -> new SubnetAddress(ip("2001:db8::"), ip("255.255.0.0")));
  }

  @Test
  void broadcastAddressOfAnUnalignedNetwork() throws Exception
  {
    assertEquals(ip("10.1.15.255"), new SubnetAddress(ip("10.1.0.0"), 20).getBroadcastAddress());
    // With prefix 32 there are no host bits, so the broadcast address is the address itself.
    assertEquals(ip("10.1.0.0"), new SubnetAddress(ip("10.1.0.0"), 32).getBroadcastAddress());
  }
}
