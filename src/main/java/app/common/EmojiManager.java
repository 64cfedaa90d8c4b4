/*
 * Turns emoji tags inside text into inline images. The constructor parses the asset
 * emoji/emoji.xml with SAX callbacks on this object. Every Emoticon becomes a literal-match
 * pattern mapped to an image path, "default" catalog entries also form the indexed list, and a
 * "delete" catalog entry becomes the delete icon. Bitmaps are decoded from assets with density
 * scaling and shared through an LRU cache. toSpannable copies the text and replaceEmojis lays a
 * scaled ImageSpan over each tag match.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Xml;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

// 表情管理器
public final class EmojiManager extends DefaultHandler {
    // Volatile 修饰的 static 变量，用于线程安全的单例实现
    public static volatile EmojiManager instance;
    // 上下文对象，用于访问 assets 和资源
    public final Context context;
    // 用于在文本上创建和管理 Spannable 对象
    public final Spannable.Factory spannableFactory;
    // 存储表情列表
    public List<EmojiEntry> emojis;
    // 存储正则模式和对应的表情文件路径
    public Map<Pattern, String> patternMap;

    // 缓存删除表情
    public EmojiEntry deleteEmoticon;
    // 记录当前分组

    public String catalogTitle;
    // 使用内存缓存管理表情位图
    public final LruCache<String, Bitmap> bitmapCache;

    // 构造函数，初始化 Spannable.Factory、缓存和解析表情配置文件
    public EmojiManager(Context context) {
        // LruCache's default size counts each entry as 1, so up to 1024 bitmaps are kept whatever
        // their byte size; evicted or replaced bitmaps are recycled.
        this.bitmapCache = new LruCache<String, Bitmap>(1024) {
            @Override
            public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                // Skips recycling when the same bitmap is put again under its key, which would
                // otherwise destroy the bitmap just stored.
                if (oldValue != newValue) {
                    oldValue.recycle();
                }

            }
        };
        // 获取上下文的 Application Context，避免持有 Activity 引用
        this.context = context.getApplicationContext();
        // 获取默认的 SpannableFactory 实例
        this.spannableFactory = Spannable.Factory.getInstance();

        // 定义输入流对象，用于读取表情配置 XML 文件
        InputStream inputStream = null;

        // Parsing runs synchronously through startDocument and startElement, so the collections
        // are filled before the constructor returns; a read or parse error is only printed and the
        // manager is still created.
        try {
            // 打开并解析表情配置文件 "emoji/emoji.xml"
            inputStream = this.context.getAssets().open("emoji/emoji.xml");
            // 使用 Xml.parse 方法解析 XML 文件
            Xml.parse(inputStream, Xml.Encoding.UTF_8, this);
        } catch (IOException | SAXException exception) {
            // 捕获到 IOException 或 SAXException 时打印堆栈信息
            exception.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    // 关闭输入流
                    inputStream.close();
                } catch (IOException exception) {
                    // 捕获并处理关闭输入流时的异常
                    exception.printStackTrace();
                }
            }

        }
    }

    // 添加正则表达式到 patternMap 中
    public static void addPattern(Map<Pattern, String> map, String tag, String path) {
        // 将标签编译为正则表达式，并映射到对应的路径
        map.put(Pattern.compile(Pattern.quote(tag)), path);
    }

    // 获取 EmojiManager 单例
    public static EmojiManager getInstance(Context context) {
        // 双重检查锁定以确保线程安全
        if (instance == null) {
            // The second check under the lock keeps two threads that both saw null from building
            // two managers. Only the first caller's context is used; later ones are ignored.
            synchronized (EmojiManager.class) {
                if (instance == null) {
                    // 实例化单例对象
                    instance = new EmojiManager(context);
                }
            }
        }
        return instance;
    }

    // 获取删除表情的 Drawable
    public final Drawable getDeleteDrawable() {
        // 获取删除表情的图标
        Drawable icon = this.deleteEmoticon == null ? null : this.loadDrawable(this.deleteEmoticon.path);
        // icon is null only when the XML had no "delete" catalog entry; the tint comes from an app
        // color resource.
        if (icon != null) {
            // 设置删除表情的颜色
            icon.setTint(ContextCompat.getColor(context, 2131034149));
        }
        return icon;
    }

    // 获取表情数量
    public int getEmojiCount() {
        // Counts only "default" catalog entries; tags from other catalogs are still replaced in
        // text but not counted.
        return this.emojis.size();
    }

    // 获取特定表情的 Drawable
    public Drawable getEmojiDrawable(int index) {
        // Indexes follow the XML order of the "default" catalog; an index outside 0..count-1 gives
        // null instead of throwing.
        return index >= 0 && index < this.emojis.size() ? this.loadDrawable(this.emojis.get(index).path) : null;
    }

    // 获取特定表情的标签
    public String getEmojiTag(int index) {
        return index >= 0 && index < this.emojis.size() ? this.emojis.get(index).tag : null;
    }

    // 加载并返回表情的 Drawable
    public final Drawable loadDrawable(String path) {
        if (path == null) {
            return null;
        }

        // 尝试从缓存中获取位图
        Bitmap bitmap = this.bitmapCache.get(path);

        // On a miss loadBitmap decodes and also caches the bitmap; each call wraps the shared
        // bitmap in a new BitmapDrawable, so bounds set on one drawable do not affect others.
        if (bitmap == null) {
            // 如果位图未缓存，则加载并存入缓存
            bitmap = this.loadBitmap(this.context, path);
        }

        // 使用加载的位图创建 BitmapDrawable
        return new BitmapDrawable(this.context.getResources(), bitmap);
    }

    // 加载并调整表情的 Drawable 大小
    public final Drawable loadScaledDrawable(String path, float scale) {
        // 加载表情的 Drawable
        Drawable drawable = loadDrawable(path);

        if (drawable != null) {
            // 计算新的宽度和高度，并设置边界
            int width = (int) (drawable.getIntrinsicWidth() * scale);
            // Sizes truncate toward zero: a 96 by 96 drawable at scale 0.45 gets 43 by 43 bounds,
            // since 43.2 is cut to 43.
            int height = (int) (drawable.getIntrinsicHeight() * scale);
            drawable.setBounds(0, 0, width, height);
        }

        return drawable;
    }

    // 从 assets 加载表情图片的 Bitmap
    public final Bitmap loadBitmap(Context context, String path) {
        InputStream inputStream = null;

        try {
            Resources resources = context.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Marks the asset as 240 dpi; with the target set to the screen density the decoder
            // scales by densityDpi/240, e.g. a 64-pixel image becomes 128 pixels at 480 dpi.
            options.inDensity = 240;
            options.inScreenDensity = resources.getDisplayMetrics().densityDpi;
            options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
            inputStream = context.getAssets().open(path);
            Rect rect = new Rect();
            // 解码图片数据，并存入缓存
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, rect, options);
            // Only successful decodes are cached, so a missing or broken asset is tried again on
            // the next request.
            if (bitmap != null) {
                this.bitmapCache.put(path, bitmap);
            }

            return bitmap;
        } catch (Exception exception) {
            // Any failure, such as a missing asset path, is printed and leads to the null return
            // below.
            exception.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    // 关闭输入流
                    inputStream.close();
                } catch (IOException exception) {
                    // 捕获并处理关闭输入流时的异常
                    exception.printStackTrace();
                }
            }

        }

        return null;
    }

    // 将一个 CharSequence 转换为 Spannable
    public Spannable toSpannable(CharSequence charSequence) {
        // The factory makes a new Spannable from the input, so spans go onto the copy and the
        // caller's text is left as it was.
        try {
            // 使用 spannableFactory 创建新的 Spannable 对象
            Spannable imageSpan = spannableFactory.newSpannable(charSequence);
            // 替换 Spannable 中的表情
            replaceEmojis(imageSpan);
            return imageSpan;
        } catch (Exception exception) {
            // 捕获并处理异常
            exception.printStackTrace();
            // Any failure during replacement yields the original text without emoji images.
            return new SpannableString(charSequence != null ? charSequence : "");
        }
    }

    // 替换 Spannable 中的所有表情为图片
    public void replaceEmojis(Spannable spannable) {
        // Each pattern scans the whole text; HashMap gives no fixed order, so when one tag's text
        // lies inside another's, the result can depend on which pattern runs first.
        for (Map.Entry<Pattern, String> entry : this.patternMap.entrySet()) {
            // 使用正则表达式匹配表情
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean replace = true;
                // 移除匹配范围内的图片 Span；遇到超出范围的 Span 时不再替换
                ImageSpan[] imageSpans = spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class);

                for (ImageSpan span : imageSpans) {
                    // A span wholly inside the match is dropped so the new image replaces it; one
                    // reaching past either end means the match lies inside an image already
                    // placed, so it is skipped. E.g. with an image over 0 to 3, a match at 0 to 4
                    // replaces it, a match at 1 to 3 is left.
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        replace = false;
                        break;
                    }
                }
                if (replace) {
                    // Flag 0 passed to ImageSpan is ALIGN_BOTTOM; 0.45 shrinks the density-scaled
                    // image before it is drawn inline.
                    try {
                        // 加载并缩放表情的 Drawable
                        Drawable drawable = loadScaledDrawable(entry.getValue(), 0.45F);
                        // 创建一个新的 ImageSpan
                        ImageSpan span = new ImageSpan(drawable, 0);
                        spannable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (OutOfMemoryError error) {
                        // Running out of memory while decoding leaves this tag as plain text and
                        // moves on to the next match.
                        continue;
                    }
                }
            }
        }
    }

    // 开始解析 XML 文档时调用
    @Override
    public void startDocument() throws SAXException {
        this.emojis = new ArrayList<>();
        this.patternMap = new HashMap<>();
    }

    // 开始解析 XML 元素时调用
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ("Catalog".equals(localName)) {
            // 获取 Catalog 的标题属性
            this.catalogTitle = attributes.getValue(uri, "Title");
        } else if ("Emoticon".equals(localName)) {
            // 获取 Emoticon 的标签和文件路径
            String tag = attributes.getValue(uri, "Tag");
            String file = attributes.getValue(uri, "File");
            // The path comes from the current catalog title, e.g. Title "default" and File "a.png"
            // give "emoji/default/a.png"; an Emoticon before any Catalog gets "null" as its
            // folder.
            EmojiManager.EmojiEntry entry = new EmojiManager.EmojiEntry(tag, "emoji/" + this.catalogTitle + "/" + file);
            // 将表情的标签和路径添加到 patternMap
            addPattern(this.patternMap, entry.tag, entry.path);

            // Every Emoticon gets a pattern whatever its catalog; a repeated tag adds a second map
            // entry because compiled Patterns compare by identity, and in the "delete" catalog the
            // last entry wins.
            if ("default".equals(this.catalogTitle)) {
                // 添加表情到列表中
                this.emojis.add(entry);
            } else if ("delete".equals(this.catalogTitle)) {
                // 设置删除表情
                this.deleteEmoticon = entry;
            }
        }

    }

    // 表情条目类，包含标签和路径
    public static class EmojiEntry {
        // 表情的标签
        public String tag;
        // 表情的文件路径
        public String path;

        public EmojiEntry(String tag, String path) {
            this.tag = tag;
            this.path = path;
        }
    }
}
