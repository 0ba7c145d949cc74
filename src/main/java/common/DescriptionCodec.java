/*
 * Converts lists of service descriptions to and from bytes by wrapping them in a DescriptionList
 * and running a shared Thrift serializer or deserializer. Each shared codec instance has its own
 * lock, so an encode and a decode may run at the same time, but never two of the same kind.
 */
package common;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DescriptionList;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class DescriptionCodec {
  private static final Lock encodeLock = new ReentrantLock();
  private static final Lock decodeLock = new ReentrantLock();

  private static final org.apache.thrift.i_2 serializer =
    new org.apache.thrift.i_2(new org.apache.thrift.protocol.c_2.a_2());
  private static final org.apache.thrift.f_2 deserializer =
    new org.apache.thrift.f_2(new org.apache.thrift.protocol.c_2.a_2());

  public static List<Description> decodeDescriptions(final byte[] descriptionData) {
    final DescriptionList list = new DescriptionList();
    decodeLock.lock();
    try {
      // Fills list in place. The lock is released in finally even if parsing throws.
      deserializer.a(list, descriptionData);
    } finally {
      decodeLock.unlock();
    }
    return list.getServices();
  }

  public static byte[] encodeDescriptions(final List<Description> descriptions) {
    encodeLock.lock();
    try {
      final DescriptionList list = new DescriptionList(descriptions);
      return serializer.a(list);
    }finally {
      encodeLock.unlock();
    }
  }
}
