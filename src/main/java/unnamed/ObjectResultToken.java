package unnamed;

import com.ralvovia.client.RalvoviaReturnResult;
import com.google.gson.reflect.TypeToken;

//因为返回结果是带有泛型的，所以定义个ObjectResultToken来帮助解析，其中的目标数据就是object
public final class ObjectResultToken extends TypeToken<RalvoviaReturnResult<Object>>{

}
