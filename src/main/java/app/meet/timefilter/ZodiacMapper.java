package app.meet.timefilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.Contract;

/**
 * 星座映射
 * 12星座 5001-5012
 */
public final class ZodiacMapper {

    /**
     * Shared instance. The class holds no state, so one instance serves every caller.
     */
    public static final ZodiacMapper INSTANCE = new ZodiacMapper();

    /**
     * 将星座 ID 映射为星座名称。
     * 支持十二星座的 ID（5001-5012）映射到中文名称。
     *
     * @param id 星座类型 ID（如 5001=白羊, 5002=金牛, ..., 5012=双鱼）
     * @return 对应的中文星座名称，如果 ID 为空或不在 5001-5012 范围内则返回空字符串
     */
    @NonNull
    @Contract(pure = true)
    public String toZodiacName(@Nullable Integer id) {
        if (id == null) {
            return "";
        }
        // Ids outside 5001-5012 fall to the default and give an empty string, the same as null.
        // For example, 5013 and 0 both yield "".
        return switch (id) {
            case 5001 -> "白羊";
            case 5002 -> "金牛";
            case 5003 -> "双子";
            case 5004 -> "巨蟹";
            case 5005 -> "狮子";
            case 5006 -> "处女";
            case 5007 -> "天秤";
            case 5008 -> "天蝎";
            case 5009 -> "射手";
            case 5010 -> "摩羯";
            case 5011 -> "水瓶";
            case 5012 -> "双鱼";
            default -> ""; // 默认值，ID 不在 5001-5012 范围内
        };
    }
}
