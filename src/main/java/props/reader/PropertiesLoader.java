/*
 * Reads a UTF-8 stream line by line and lets the given parser turn each line into a key/value
 * Pair, which is collected in a HashMap. Lines the parser maps to null are skipped, and a later
 * duplicate key overwrites the earlier value. A read or parse exception ends the loop but still
 * returns what was gathered up to that point.
 */
package props.reader;

import app.log.StringUtils;

import android.util.Pair;

import app.dbutil.EncryptionUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * 属性文件加载工具类
 * 
 * 职责：
 * 1. 从输入流加载属性文件
 * 2. 解析键值对并存储到Map
 * 3. 处理异常情况
 */
public final class PropertiesLoader {
    
    /**
     * 从输入流加载属性文件
     * 
     * @param inputStream 输入流
     * @param parser 解析器，用于解析每一行
     * @return 包含属性键值对的Map，如果加载失败则返回失败前已解析的键值对
     */
    public static HashMap<String, String> loadProperties(FileInputStream inputStream, StringUtils parser) {
        HashMap<String, String> propertiesMap = new HashMap<>();
        BufferedReader reader = null;
        
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            
            while ((line = reader.readLine()) != null) {
                Pair<String, String> keyValue = parser.parseLine(line);
                if (keyValue != null) {
                    propertiesMap.put(keyValue.first, keyValue.second);
                }
            }
        } catch (Exception e) {
            EncryptionUtils.logWithCaller(e.toString());
        } finally {
            // Closing the reader also closes the supplied inputStream through the
            // InputStreamReader, so the caller cannot reuse it. The reader is null only if
            // building the wrappers threw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    EncryptionUtils.logWithCaller(e.toString());
                }
            }
        }
        
        return propertiesMap;
    }
}
