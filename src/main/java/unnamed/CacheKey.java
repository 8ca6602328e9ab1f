/*
 * Defines a key that can feed its identifying data into a MessageDigest, and redeclares equals and
 * hashCode as part of its contract.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {

    Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    /**
     * 将关联的数据添加至处理器中
     *
     * @param messageDigest 处理器
     */
    void updateDigest(MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

}
