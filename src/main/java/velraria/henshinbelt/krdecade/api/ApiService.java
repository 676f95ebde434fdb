package velraria.henshinbelt.krdecade.api;

import b.b.f;
import b.b.l;
import b.b.o;
import b.b.r;
import b.b.x;

import com.google.a.g;
import com.google.a.m;

import java.util.Map;

import okhttp3.ab;

public interface ApiService {

    /**
     * The full URL is given per call, so callers choose the endpoint.
     */
    @f
    b.b_2<g> fetchJson(@x String url);

    @l
    @o
    b.b_2<m> upload(@x String url, @r Map<String, ab> params);
}
