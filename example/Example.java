/*
 * The library's example: tells whether IP addresses lie in a network. After "mvn -B package":
 *   java -cp "target/classes:target/lib/*" example/Example.java 172.16.1.0/24 172.16.1.7 10.0.0.1
 * The arguments are a network as ADDRESS/PREFIX and IP address literals; host names are refused,
 * so nothing is looked up.
 */
import com.rallaza.common.exception.ApplicationException;
import com.rallaza.common.messages.CommonMessages;
import com.rallaza.common.tools.SubnetAddress;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Example
{
  public static void main(String[] args)
  {
    // The library logs through log4j: log its warnings and errors to the console.
    BasicConfigurator.configure();
    Logger.getRootLogger().setLevel(Level.WARN);
    try
    {
      if (args.length == 0)
      {
        throw new ApplicationException(CommonMessages.ERROR_MISSING_INPUT);
      }
      String[] network = args[0].split("/");
      if (network.length != 2 || !network[1].matches("\\d+"))
      {
        throw new ApplicationException(CommonMessages.ERROR_PARAMETER_VALUE_INVALID);
      }
      SubnetAddress subnet = new SubnetAddress(literal(network[0]), Integer.parseInt(network[1]));
      System.out.println("broadcast address of " + args[0] + ": "
          + subnet.getBroadcastAddress().getHostAddress());
      for (int i = 1; i < args.length; i++)
      {
        System.out.println(args[i] + ": " + (subnet.contains(literal(args[i])) ? "inside" : "outside"));
      }
    }
    catch (ApplicationException | UnknownHostException ex)
    {
      System.err.println(ex.getMessage());
      System.exit(1);
    }
  }

  /** Takes IPv4 and IPv6 literals only, so no name is ever looked up. */
  private static InetAddress literal(String text) throws ApplicationException, UnknownHostException
  {
    if (!text.matches("[0-9.]+|[0-9a-fA-F.]*:[0-9a-fA-F:.]*"))
    {
      throw new ApplicationException(CommonMessages.ERROR_PARAMETER_VALUE_INVALID);
    }
    return InetAddress.getByName(text);
  }
}
