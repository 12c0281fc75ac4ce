/*
 * Fetches planet, region, location, character, chronicle and time-weather data from a remote HTTP
 * API through Ktor. Every public method only picks a relative path, plus query parameters for
 * characters, and delegates to one private inline helper. That helper builds the request, runs it
 * on the ApiService client and decodes the body as an ApiResponse of the reified type. No state is
 * kept beyond the injected ApiService, so calls need no particular order.
 */
package com.calnonia.yuliyuli.data.city.source

import android.util.Log

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.ChronicleItem
import com.calnonia.yuliyuli.data.bean.PlanetLocation
import com.calnonia.yuliyuli.data.bean.PlanetLocationDetail
import com.calnonia.yuliyuli.data.bean.PlanetRegion
import com.calnonia.yuliyuli.data.bean.PlanetSummary
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import com.calnonia.yuliyuli.data.bean.TimeWeather

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

import app.serialization.BaseRemoteDataSource

/**
 * Each call issues one GET under ApiService.getBaseUrl() and returns its result as an ApiResponse;
 * failures come back as networkError instead of being thrown.
 */
class CityRemoteDataSourceImpl(private val apiService: ApiService) : BaseRemoteDataSource() {

    suspend fun listPlanets(): ApiResponse<List<PlanetSummary>> {
        return safeApiCallTyped("planets")
    }

    suspend fun listRegions(planetId: Long): ApiResponse<List<PlanetRegion>> {
        // The id goes into the path, so planet 7 gives "planets/7/regions".
        return safeApiCallTyped("planets/$planetId/regions")
    }

    suspend fun listLocations(planetId: Long, regionId: Long): ApiResponse<List<PlanetLocation>> {
        return safeApiCallTyped("planets/$planetId/regions/$regionId/locations")
    }

    suspend fun getLocationDetail(locationId: Long): ApiResponse<PlanetLocationDetail> {
        // This path has no planet segment, so the location id alone selects the detail.
        return safeApiCallTyped("planets/locations/$locationId")
    }

    suspend fun fetchTimeWeather(): ApiResponse<TimeWeather> {
        return safeApiCallTyped("time-weather")
    }

    suspend fun fetchRegionCharacters(planetId: Long, regionId: Long): ApiResponse<List<RegionCharacter>> {
        // Here the ids are sent as query parameters rather than path segments: planet 3 and region
        // 5 give "character/list?planetId=3&regionId=5".
        return safeApiCallTyped(
            path = "character/list",
            params = mapOf(
                "planetId" to planetId.toString(),
                "regionId" to regionId.toString()
            )
        )
    }

    suspend fun fetchChronicleList(planetId: Long): ApiResponse<List<ChronicleItem>> {
        return safeApiCallTyped("planets/$planetId/everything-books")
    }

    // Sends a GET request to the given path and decodes the body; any failure is logged and mapped to an error response.
    private suspend inline fun <reified T> safeApiCallTyped(
        path: String,
        params: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap()
    ): ApiResponse<T> {
        return try {
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            // Base URL and path are joined with one slash, so paths are written without a leading
            // slash.
            builder.url("${ApiService.getBaseUrl()}/$path")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            for ((key, value) in params) {
                // Ktor's parameter skips null values, so a null entry adds nothing to the query.
                builder.parameter(key, value)
            }
            builder.method = HttpMethod.Get
            val response = HttpStatement(builder, client).execute()
            // The reified T lets typeInfo carry the full generic type, such as
            // ApiResponse<List<PlanetSummary>>, to the deserializer. A null body fails the cast
            // and falls into the catch below.
            response.call.bodyNullable(typeInfo<ApiResponse<T>>()) as ApiResponse<T>
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            // Transport and decoding failures both give the same response, so callers cannot tell
            // them apart.
            ApiResponse.networkErrorResponse()
        }
    }
}
